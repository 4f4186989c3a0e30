package actions

import com.dalvevan.samsung.remote.ui.RemoteFragment

/** The remote's send-text dialog went away (kind 2): it may be shown again. */
class SendTextCloseAction(private val fragment: RemoteFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.analysisShown = false
    }
}
