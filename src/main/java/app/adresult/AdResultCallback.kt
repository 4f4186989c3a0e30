package app.adresult

import adsdk.AdError2
import app.core.AnalyticsLogger

/**
 * Result of an app-open ad show (kind 1 from the main screens' landing dialog, 2 from Splash): true
 * when the ad was dismissed, the AdError2 when it failed to show, which is logged.
 */
class AdResultCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (result is AdError2) {
            AnalyticsLogger.logAppOpenImpressionError(result.code)
        }
        return Unit
    }
}
