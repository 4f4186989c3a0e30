// Stand-in for an RxJava 1 internal under its R8 name (the branch of app.video.detect.VideoCallbackHandler that R8 merged in); typed as its call site needs.
package observers

import reactive.Producer

/** Wraps the child subscriber; does nothing by itself. */
class Subscriber(val child: Producer) {
    fun onStart() {}

    fun onError(t: Throwable) {}
}
