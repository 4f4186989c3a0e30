package remote.market.analytics

import android.os.Bundle

/** One analytics back end, as AnalyticsManager drives it. */
abstract class AnalyticsManagerBase {
    abstract fun logEvent(eventName: String, bundle: Bundle?)

    abstract fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean
}
