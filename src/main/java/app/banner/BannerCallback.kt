package app.banner

import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.ui.CastImageActivity

/** Kind 1: the photo player's banner loaded at a height in dp; its view takes that height in px. */
class BannerCallback(private val activity: CastImageActivity, private val kind: Int) : (Int) -> Any? {
    override fun invoke(heightDp: Int): Any? {
        AnalyticsLogger.logBannerRequestSuccess()
        activity.binding.imageBannerAdView.layoutParams.height =
            (heightDp * activity.resources.displayMetrics.density + 0.5f).toInt()
        return Unit
    }
}
