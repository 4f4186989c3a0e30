/*
 * Runs the interstitial, app-open and native ad controllers under Robolectric and records each
 * listener callback as a string in one shared list, so the order of events can be asserted.
 * Showing an ad reports its shown and paid events at once. A dismissal is only reported after the
 * ad dialog is dismissed and the main looper runs again.
 */
package ad.mediation

import adsdk.AdLoadError
import adsdk.AdLoadRequest
import adsdk.AdResponseInfo
import adsdk.AdValue
import android.app.Activity
import android.os.Looper
import appopen.OpenAd
import com.dalvevan.samsung.remote.SamsungApplication
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import nativead.NativeContent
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
import org.robolectric.shadows.ShadowDialog

/** The app's ad controllers over the SDK stand-ins: load, show, the action after the ad, paid events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AdControllersTest {
    /**
     * Filled by the listeners in call order. It starts empty in each test because JUnit makes a
     * new instance per test.
     */
    private val events = mutableListOf<String>()

    private fun interstitialListener(c: InterstitialAdController) = object : InterstitialAdController.InterstitialListener {
        override fun onLoaded() { events += "loaded" }
        override fun onAdClicked() { events += "clicked" }
        override fun onFailedToLoad(adError: AdLoadError) { events += "failed" }
        override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo?, unitId: String) { events += "paid ${adValue.valueMicros} $unitId" }
        override fun onShown(showed: Boolean) { events += "shown $showed" }
        // Records whether the controller already counts as loaded when the after-ad action runs.
        override fun onAdDismissed() { events += "action after ad, loaded again: ${c.isLoaded()}" }
    }

    @Test
    fun interstitialShowsAndTheActionRunsAfterItsDismissal() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = InterstitialAdController("remote-unit", "remoteInterstitialAd")
        controller.listener = interstitialListener(controller)
        controller.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.isLoaded())
        controller.loadedAd!!.show(activity)
        // Shown and paid arrive straight from show, with a paid value of 0 micros reported under
        // the unit id.
        assertEquals(listOf("loaded", "shown true", "paid 0 remote-unit"), events)
        // Once shown, the ad no longer counts as loaded.
        assertFalse(controller.isLoaded())
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("action after ad, loaded again: false", events.last())
        assertEquals(4, events.size)
    }

    @Test
    fun aDismissalSeenByTheLifecycleIsReportedOnce() {
        val controller = InterstitialAdController("unit", "otherInterstitialAd")
        controller.listener = interstitialListener(controller)
        controller.load()
        shadowOf(Looper.getMainLooper()).idle()
        val app = SamsungApplication.instance
        app.registerActivityLifecycleCallbacks(controller.lifecycleCallbacks)
        // Wires the lifecycle path by hand: the controller watches activities through the app's
        // callbacks and holds the app only weakly.
        controller.appRef = java.lang.ref.WeakReference(app)
        val adScreen = Robolectric.buildActivity(Activity::class.java).setup()
        controller.loadedAd!!.show(adScreen.get())
        // Finishing and pausing the ad screen, then letting 20 ms pass, lets the lifecycle
        // callbacks see the dismissal before the dialog itself is dismissed.
        adScreen.get().finish()
        adScreen.pause()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's later dismissal must not run the after-ad action a second time, and the
        // controller lets go of its current activity.
        assertEquals(1, events.count { it.startsWith("action after ad") })
        assertNull(controller.currentActivity)
    }

    @Test
    fun appOpenAdLoadsShowsOnALiveActivityAndIsDroppedAfterItsDismissal() {
        val state = AdState("open-unit")
        var result: Any? = null
        OpenAd.load(AdLoadRequest.Builder(state.unitId).build(), AdLoadCallback(state) { result = it })
        // The load calls back at once with true, without any idling, and the state counts one
        // load.
        assertEquals(true, result)
        assertEquals(1, state.loadCount)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(state.canShow())
        // The second argument receives the dismissal's result, the third the shown event, and the
        // last the paid value with its unit.
        state.loadedAd!!.setAdEventCallback(FullScreenCallback(state, { result = it }, { events += "shown" }, {},
            { v, _, unit -> events += "paid ${v.valueMicros} $unit" }))
        state.loadedAd!!.show(screen.get())
        assertFalse(state.canShow())
        // Cleared so that the true asserted below comes from the dismissal, not from the load.
        result = null
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shown", "paid 0 open-unit"), events)
        assertEquals(true, result)
        assertNull(state.loadedAd)
    }

    @Test
    fun nativeAdLoadsAndReportsItsImpressionAndPaidEventOnceShown() {
        var loaded: NativeAd? = null
        NativeAdController("native-unit").load(NativeContent.VideoOptions(true), object : NativeAdController.NativeListener {
            override fun onImpression() { events += "impression" }
            override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo, key: String) { events += "paid $key" }
            override fun onLoaded(ad: NativeAd) { loaded = ad }
            override fun onFailedToLoad(adError: AdLoadError) { events += "failed" }
            override fun onAdClicked() {}
        })
        assertEquals("Ad", loaded!!.headline)
        // Loading alone reports nothing: the impression and paid events wait until the ad is bound
        // to a view.
        assertTrue(events.isEmpty())
        val app = SamsungApplication.instance
        // Populating a NativeAdView with the ad and a MediaView triggers the impression, followed
        // by the paid event keyed by the unit id.
        NativeAdView(app, null).populate(loaded!!, MediaView(app, null))
        assertEquals(listOf("impression", "paid native-unit"), events)
    }
}
