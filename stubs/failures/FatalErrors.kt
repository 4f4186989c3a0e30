// Stand-in for an RxJava 1 internal under its R8 name (the branch of app.video.detect.VideoCallbackHandler that R8 merged in); typed as its call site needs.
package failures

object FatalErrors {
    /** Throws the errors no one may catch (as RxJava's Exceptions.throwIfFatal). */
    fun rethrowFatal(t: Throwable) = rx.exceptions.Exceptions.throwIfFatal(t)
}
