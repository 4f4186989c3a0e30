package app.ads

import android.os.Looper
import app.window.InsetsAwareActivity
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.MainActivity
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity
import com.dalvevan.samsung.remote.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import remote.common.ui.LifecycleManager
import java.time.Duration

/**
 * The app-open ad: requested and shown on the splash, which moves on after it; loaded again when the app goes to the
 * background and shown when it comes back (InsetsAwareActivity → OpenAdLandingDialog → TaskRunnable 5).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AppOpenAdTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun splashShowsTheOpenAdMovesOnAfterItAndTheReturnToTheForegroundShowsTheNext() {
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

        // back in the foreground: a second open ad after the splash's needs the remote "repeatedly" switch (off in
        // the in-app defaults: then the return shows none); the landing dialog shows the ad after 1.5 s
        AdManager.adOpenRepeatedlySwitch = true
        album.start().resume(); idle(2000)
        val returnAd = ShadowDialog.getLatestDialog()
        assertTrue(returnAd.isShowing)
        assertEquals(2, AppOpenAdManager.showCount)
        returnAd.dismiss(); idle(1000)
        assertFalse(InsetsAwareActivity.openAdLandingDialog.value.isAdded)
        assertFalse(AdManager.appOpenAd.isShowing)
        assertSame(album.get(), LifecycleManager.currentActivity())
        assertFalse(album.get().isFinishing)
    }
}
