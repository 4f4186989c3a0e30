// Pending: moves to src/test/java once GdprUtil is in the build (it waits for AnalyticsLogger, BaseBindingActivity, TouchpadOrGdprHandler, the ad-SDK consent stand-ins and AdTestDevices' MobileAds); passed with stand-ins of those.
package app.core

import analytics.FirebaseAnalyticsFactory
import android.content.Context
import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.common.ui.BaseBindingActivity

/** GDPR consent through GdprUtil and the UMP stand-in (a region where no form is required). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class GdprUtilTest {
    class ConsentActivity : BaseBindingActivity<ActivitySplashBinding>()

    private val events get() = FirebaseAnalyticsFactory.create().a.events.map { it.first }

    @Test
    fun consentReadyOnceWhereNoFormIsRequired() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        GdprUtil.prefs = activity.getSharedPreferences("consent", Context.MODE_PRIVATE)
        var ready = 0
        var denied = 0
        GdprUtil.callback = object : GdprUtil.GdprCallback {
            override fun onConsentReady() { ready++ }
            override fun onConsentDenied() { denied++ }
        }
        GdprUtil.checkForGdpr(activity)
        assertEquals(0, ready) // the update answers later, on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 0, ready to denied)
        assertNull(GdprUtil.consentForm)
        assertTrue(GdprUtil.isMobileAdsInitializeCalled())
        assertTrue(events.containsAll(listOf("gdpr_request_success_no_gdpr_failed", "gdpr_request_success_loading_failed")))
        // known consent: ready at once, and only once per check
        GdprUtil.checkForGdpr(activity)
        assertEquals(2, ready)
        assertTrue("gdpr_first_check" in events)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ready)
    }

    @Test
    fun userConsentIsPurposeOne() {
        val prefs = SamsungApplication.instance.getSharedPreferences("consent", Context.MODE_PRIVATE)
        GdprUtil.prefs = prefs
        assertFalse(GdprUtil.hasUserConsent())
        prefs.edit().putString("IABTCF_PurposeConsents", "1101").commit()
        assertTrue(GdprUtil.hasUserConsent())
        prefs.edit().putString("IABTCF_PurposeConsents", "0111").commit()
        assertFalse(GdprUtil.hasUserConsent())
    }
}
