package ads

import app.core.AnalyticsLogger

/** A banner was clicked (kind 2: the apps page banner). */
class BannerLoadedCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent("channel_banner_user_click")
    }
}
