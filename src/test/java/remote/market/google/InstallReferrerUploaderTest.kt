// Pending: moves to src/test/java once InstallReferrerUploader and Market are in the build (they wait for tracking.EventTracker and for DispatchRunnable's DeviceManager/DiscoveredDevice); passed with stand-ins of those.
package remote.market.google

import analytics.FirebaseAnalyticsFactory
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.SamsungApplication
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.analytics.CampaignTrackingReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.market.Market
import tvstandin.waitFor

/** The install referrer read from a Play Store service that the test provides, through Market.init. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class InstallReferrerUploaderTest {
    private val app = SamsungApplication.instance

    /**
     * Makes the Play Store package look installed, with a referrer service that matches the bind
     * action. It then binds that component to an in-process IGetInstallReferrerService whose c
     * answers every request with referrer under install_referrer. The package, service, intent
     * filter and binding are set together so a bind through the package manager resolves to this
     * binder.
     */
    private fun playStoreAnswers(referrer: String) {
        val store = "com.android.vending"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store; longVersionCode = 90000000
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        val service = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle = bundleOf("install_referrer" to referrer)
        })
    }

    @Test
    fun referrerIsReadLoggedAndSentOnce() {
        playStoreAnswers("utm_source=test&utm_medium=cpc")
        val heard = mutableListOf<String>()
        // Records each referrer handed to the callback, so a second read would show up as a second
        // entry.
        InstallReferrerUploader.setReferrerUpdateCallback { heard += it }
        Market.init(app, emptyMap())
        // Idles the main looper until CampaignTrackingReceiver has received a referrer broadcast,
        // which happens during the read that Market.init starts.
        waitFor("the referrer broadcast") { CampaignTrackingReceiver.lastReferrer }
        assertEquals("utm_source=test&utm_medium=cpc", InstallReferrerUploader.referrer)
        assertEquals(listOf("utm_source=test&utm_medium=cpc"), heard)
        // Takes the newest googleplay_referrer_info event, which carries the referrer under
        // source.
        val event = FirebaseAnalyticsFactory.create().a.events.last { it.first == "googleplay_referrer_info" }
        assertEquals("utm_source=test&utm_medium=cpc", event.second.getString("source"))
        // SP_REFERRAL_SENT in the REFERRAL preferences is the flag that the later call finds set.
        assertTrue(app.getSharedPreferences("REFERRAL", Context.MODE_PRIVATE).getBoolean("SP_REFERRAL_SENT", false))
        // sent already: a later start does not read it again
        InstallReferrerUploader.uploadReferrerWork(app)
        // Still one entry: with the flag set, uploadReferrerWork did not read or call back again.
        assertEquals(1, heard.size)
    }
}
