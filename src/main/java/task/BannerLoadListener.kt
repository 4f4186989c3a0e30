package task

import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.ui.ConnectActivity

/**
 * The connect page's collapsible banner is in its container (kind 2): the container takes the
 * banner height, given in dp.
 */
class BannerLoadListener(private val activity: ConnectActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(heightDp: Int) {
        AnalyticsLogger.logBannerRequestSuccess()
        val view = activity.binding.connectBannerAdView
        view.layoutParams = view.layoutParams.apply {
            height = (heightDp * activity.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
