package callbacks

import app.actions.ConnectAdVisibilityTask
import com.dalvevan.samsung.remote.ui.ConnectActivity

/**
 * The connect page's native-ad load ended (kind 1); the ad itself arrives through the view
 * model's appStatus. Without an ad the ad area is hidden.
 */
class AdLoadCallback(private val activity: ConnectActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (!loaded) activity.runOnUiThread(ConnectAdVisibilityTask(false, activity, false))
    }
}
