package app.ads

import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.MainActivity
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
import tvstandin.waitFor
import java.time.Duration

/** The Mirror tab opens only after its interstitial has been closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class MirrorInterstitialTest {
    // Frames come only as the clock moves (the ad placeholders' slide loops have no end), so the
    // clock moves a little at each step.
    private fun passMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun passUntil(what: String, done: () -> Boolean) = waitFor(what) { passMs(50); done().takeIf { it } }

    @Test
    fun mirrorTabOpensAfterTheInterstitialIsClosed() {
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // consent answers, Mobile Ads starts and the mirror interstitial preloads
        passUntil("the preload") { AdManager.mirrorInterstitialAd.isLoaded() }

        main.binding.tabBottom.tabList[1].performClick()
        // the loading overlay's second, then the ad is on screen and the tab waits for it
        passMs(1100)
        assertEquals(0, main.currentTab)

        ShadowDialog.getLatestDialog().dismiss()
        passMs(100)
        assertEquals(1, main.currentTab)
        assertEquals(1, main.binding.vpFragments.currentItem)
        // the next one is loaded for the next time
        passUntil("the next ad") { AdManager.mirrorInterstitialAd.isLoaded() }
    }
}
