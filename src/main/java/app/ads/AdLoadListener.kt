package app.ads

import app.core.AnalyticsLogger

/** Kind 1: a click on the photo player's banner. */
class AdLoadListener(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 1) AnalyticsLogger.logEvent("photo_player_banner_user_click", null)
        return Unit
    }
}
