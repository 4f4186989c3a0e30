package app.ads

import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.MainActivity
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity
import com.dalvevan.samsung.remote.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app-open ad: requested and shown on the splash, which moves on after it; loaded again when the app goes to the background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AppOpenAdTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun splashShowsTheOpenAdMovesOnAfterItAndTheBackgroundLoadsTheNext() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val splashScreen = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = splashScreen.get()
        idle()
        val splashAd = ShadowDialog.getLatestDialog()
        assertTrue(splashAd.isShowing)
        assertEquals(1, AppOpenAdManager.showCount)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        splashAd.dismiss()
        idle(1000)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        splashScreen.pause().stop().destroy()

        // on a screen (the photo album), the app goes to the background: a new ad loads for the return
        val album = Robolectric.buildActivity(MediaBrowseActivity::class.java).setup()
        idle()
        album.pause().stop(); idle()
        assertTrue(AppOpenAdManager.isAdReady())
        // the return's show (InsetsAwareActivity → OpenAdLandingDialog → TaskRunnable 5) is not shown here yet: see the report
    }
}
