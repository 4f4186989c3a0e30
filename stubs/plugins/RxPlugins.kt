// Stand-in for an RxJava 1 internal under its R8 name (the branch of app.video.detect.VideoCallbackHandler that R8 merged in); typed as its call site needs.
package plugins

/** The hooks; none is set, so a hook does nothing. */
class RxPlugins {
    fun hook() {}

    companion object {
        val instance = RxPlugins()
    }
}
