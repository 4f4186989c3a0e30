package actions

import com.dalvevan.samsung.remote.ui.ConnectActivity

/**
 * The pair dialog of ConnectActivity went away (kind 0): the next pairing request may show it
 * again.
 */
class PairCancelAction(private val activity: ConnectActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.pairDialogShown = false
    }
}
