/*
 * Checks that AnalyticsManager, under SamsungApplication's startup, passes events and consent to
 * the Firebase Analytics object that FirebaseAnalyticsFactory.create() exposes as a. That object
 * records events as name and bundle pairs and keeps the last consent bundle. Each assertion reads
 * that state right after the call, so the forwarding has to be finished by the time the call
 * returns.
 */
package remote.market.analytics

import analytics.FirebaseAnalyticsFactory
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Analytics as the app starts it: AnalyticsManager -> AnalyticsManagerGP -> the Firebase Analytics stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AnalyticsManagerTest {
    private val firebase = FirebaseAnalyticsFactory.create().a

    @Test
    fun eventsReachFirebase() {
        AnalyticsManager.logEvent("connect_success", bundleOf("source" to "remote"))
        AnalyticsManager.logEvent("app_open", null)
        // Reads the second-to-last event so that events logged during app start do not matter; the
        // null bundle of app_open arrives as an empty one.
        val (name, params) = firebase.events[firebase.events.size - 2]
        assertEquals("connect_success", name)
        assertEquals("remote", params.getString("source"))
        assertEquals("app_open", firebase.events.last().first)
        assertTrue(firebase.events.last().second.isEmpty)
    }

    @Test
    fun purposeStringSetsFirebaseConsent() {
        // In "1101001", purpose 1 is '1', so both storages are granted. Purposes 3 and 4 are '0'
        // and '1', so personalization is denied. Purpose 7 is '1', so ad user data is granted.
        assertTrue(AnalyticsManager.uploadGDPRPurposeConsentString("1101001"))
        val c = firebase.consent!!
        assertEquals(listOf("granted", "granted", "granted", "denied"),
            listOf("ad_storage", "analytics_storage", "ad_user_data", "ad_personalization").map { c.getString(it) })
        // purposes 3 and 4 give personalization; a short string denies purpose 7 (ad user data)
        assertTrue(AnalyticsManager.uploadGDPRPurposeConsentString("1011"))
        assertEquals("granted", firebase.consent!!.getString("ad_personalization"))
        assertEquals("denied", firebase.consent!!.getString("ad_user_data"))
        // purpose 1 denied: no storage
        assertTrue(AnalyticsManager.uploadGDPRPurposeConsentString("0111111"))
        assertEquals("denied", firebase.consent!!.getString("analytics_storage"))
        // Consent is reset to null so the empty string can be shown to return false and to set
        // nothing.
        firebase.consent = null
        assertFalse(AnalyticsManager.uploadGDPRPurposeConsentString(""))
        assertNull(firebase.consent)
    }
}
