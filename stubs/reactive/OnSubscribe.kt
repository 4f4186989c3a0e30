// Stand-in for an RxJava 1 internal under its R8 name (the branch of app.video.detect.VideoCallbackHandler that R8 merged in); typed as its call site needs.
package reactive

interface OnSubscribe {
    val action: rx.functions.Action1<Any?>
}
