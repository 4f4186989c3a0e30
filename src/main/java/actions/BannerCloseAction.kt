package actions

import app.actions.ConnectAdVisibilityTask
import com.dalvevan.samsung.remote.ui.ConnectActivity

/**
 * The connect page's collapsible banner was closed (kind 0): the ad area is hidden.
 */
class BannerCloseAction(private val activity: ConnectActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread(ConnectAdVisibilityTask(false, activity, false))
    }
}
