// Stand-in for a dependency-injection internal under its R8 name (merged into app.video.detect.VideoCallbackHandler); typed as its call site needs.
package functions

interface Action {
    fun getContext(): Any
}
