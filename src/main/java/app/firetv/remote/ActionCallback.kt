/*
 * Runs one of three follow-up actions chosen by kind, casting the two stored arguments to whatever
 * that branch needs. The invoke argument is a success flag for kind 0 and a completion function
 * for the last branch. Kind 0 sends a back key-up after a successful key-down. Kind 1 removes arg2
 * from the callbacks of arg1's field c. Any other kind shows a loading view tied to a fragment's
 * lifecycle.
 */
package app.firetv.remote

import app.actions.LoadingAdCleanupTask
import androidx.fragment.app.FragmentActivity
import com.dalvevan.samsung.remote.customView.LoadingAdView
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.MainActivity

/**
 * All casts are unchecked, so arguments of the wrong type for the chosen kind fail only when
 * invoke runs.
 */
class ActionCallback(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
): (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Releases the "back" key once the key-down request went through
                if ((p1 as Boolean)) {
                    RemoteController.postRequest(
                        token = arg2 as String,
                        ip = arg1 as String,
                        data = "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"back\"}",
                        callback = null
                    )
                }
            }
            1 -> {
                (arg1 as n7.e_2).c.removeCallbacks(arg2 as n7.d_2)
            }
            else -> {
                // The completion function is not called here; it is passed to
                // LoadingAdCleanupTask.
                val onComplete = p1 as () -> Unit
                val mainInterface = arg1 as FragmentActivity
                // For any other activity type nothing is shown, and this callback never calls
                // onComplete.
                if (mainInterface is MainActivity) {
                    val lazyDialog = mainInterface.lazyDialog.value as LoadingAdView
                    val castFragment = arg2 as CastFragment
                    // The observer is registered before the view is made visible, so it is already
                    // attached to the fragment's lifecycle when loading starts.
                    castFragment.lifecycle.addObserver(lazyDialog)
                    lazyDialog.setVisible(
                        visible = true,
                        runnable = LoadingAdCleanupTask(
                            onComplete,
                            castFragment,
                            lazyDialog,
                        )
                    )
                }
            }
        }
    }
}
