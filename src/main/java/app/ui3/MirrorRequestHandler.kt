package app.ui3

import app.core.AnalyticsLogger

/**
 * A full-screen ad was shown: kind 1 the mirror interstitial, 0 and 2 the app-open ad (landing
 * dialog, splash).
 */
class MirrorRequestHandler(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        AnalyticsLogger.logEvent(if (kind == 1) "mirror_user_impression" else "app_open_user_impression")
        return Unit
    }
}
