/*
 * Sends events and consent state to a FirebaseAnalytics instance created once for each manager.
 * uploadGDPRPurposeConsentString reads a string of '0' and '1' purpose flags and maps chosen
 * positions to four consent types. It then writes each type as "granted" or "denied" under its
 * bundle key and passes the bundle on.
 */
package remote.market.google.analytics

import analytics.FirebaseAnalyticsFactory
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import remote.market.analytics.AnalyticsManagerBase

class AnalyticsManagerGP : AnalyticsManagerBase() {
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalyticsFactory.create()

    /**
     * A null bundle is replaced with an empty one, so events with no parameters are still sent.
     */
    override fun logEvent(eventName: String, bundle: Bundle?) {
        firebaseAnalytics.a.zzh(eventName, bundle ?: Bundle())
    }

    /**
     * Character i holds purpose i+1; a string too short to reach a purpose counts it as denied,
     * and an empty string returns false and sends nothing. Example "1101001": purpose 1 is '1',
     * purpose 3 is '0', purpose 4 is '1' and purpose 7 is '1', so ad storage, analytics storage
     * and ad user data are granted and ad personalization is denied.
     */
    override fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean {
        if (purposeConsents.isEmpty()) return false

        val cMap = HashMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
        val purpose1 = purposeConsents[0] == '1'
        val purpose3 = purposeConsents.length >= 3 && purposeConsents[2] == '1'
        val purpose4 = purposeConsents.length >= 4 && purposeConsents[3] == '1'
        val purpose7 = purposeConsents.length >= 7 && purposeConsents[6] == '1'

        cMap[FirebaseAnalytics.ConsentType.AD_STORAGE] =
            if (purpose1)
                FirebaseAnalytics.ConsentStatus.GRANTED
            else
                FirebaseAnalytics.ConsentStatus.DENIED
        cMap[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] =
            if (purpose1)
                FirebaseAnalytics.ConsentStatus.GRANTED
            else
                FirebaseAnalytics.ConsentStatus.DENIED
        // Personalization needs both purpose 3 and purpose 4, so one '1' without the other still
        // yields DENIED.
        cMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] =
            if (purpose3 && purpose4) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else
                FirebaseAnalytics.ConsentStatus.DENIED
        //purpose-1,purpose-7 both true => g-true else g-false
        cMap[FirebaseAnalytics.ConsentType.AD_USER_DATA] =
            if (purpose1 && purpose7) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else {
                FirebaseAnalytics.ConsentStatus.DENIED
            }
        // Every consent type was set above, so each when below takes exactly one branch and the
        // bundle always carries all four keys.
        val bundle = Bundle()

        when (cMap[FirebaseAnalytics.ConsentType.AD_STORAGE]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> {
                bundle.putString("ad_storage", "granted")
            }
            FirebaseAnalytics.ConsentStatus.DENIED -> {
                bundle.putString("ad_storage", "denied")
            }
        }

        when (cMap[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> {
                bundle.putString("analytics_storage", "granted")
            }
            FirebaseAnalytics.ConsentStatus.DENIED -> {
                bundle.putString("analytics_storage", "denied")
            }
        }

        when (cMap[FirebaseAnalytics.ConsentType.AD_USER_DATA]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> {
                bundle.putString("ad_user_data", "granted")
            }
            FirebaseAnalytics.ConsentStatus.DENIED -> {
                bundle.putString("ad_user_data", "denied")
            }
        }

        when (cMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> {
                bundle.putString("ad_personalization", "granted")
            }
            FirebaseAnalytics.ConsentStatus.DENIED -> {
                bundle.putString("ad_personalization", "denied")
            }
        }

        firebaseAnalytics.a.zzr(bundle)

        return true
    }
}
