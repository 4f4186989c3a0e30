package app.ads

import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.MainActivity
import com.dalvevan.samsung.remote.ui.RemoteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import tvstandin.forget
import tvstandin.waitFor
import java.time.Duration

/** With a TV connected, the remote page shows its interstitial on every interstitialThreshold-th counted press. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class RemoteInterstitialTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    // Frames come only as the clock moves (the ad placeholders' slide loops have no end).
    private fun passMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun passUntil(what: String, done: () -> Boolean) = waitFor(what) { passMs(50); done().takeIf { it } }

    @After
    fun stop() {
        forget(tv)
    }

    @Test
    fun theInterstitialComesOnTheThresholdthPress() {
        connectApp(tv)
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the remote page preloads its interstitial once a TV is connected
        passUntil("the preload") { AdManager.remoteInterstitialAd.isLoaded() }
        val remote = main.fragments[0] as RemoteFragment
        val switchDpad = remote.binding!!.remoteSwitchDpad
        val before = ShadowDialog.getShownDialogs().size

        repeat(AdManager.interstitialThreshold - 1) {
            switchDpad.performClick()
            passMs(1100)
        }
        assertEquals(before, ShadowDialog.getShownDialogs().size)
        assertTrue(AdManager.remoteInterstitialAd.isLoaded())

        switchDpad.performClick()
        // the loading overlay's second, then the ad
        passMs(1100)
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // the next one is loaded again
        passUntil("the next ad") { AdManager.remoteInterstitialAd.isLoaded() }
    }
}
