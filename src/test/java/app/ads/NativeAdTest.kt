/*
 * Hosts a MirrorFragment in a plain FragmentActivity after the splash has run. It checks that the
 * loaded native ad fills the fragment's ad views and that becoming VIP hides them on the next
 * resume.
 */
package app.ads

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.MirrorFragment
import com.dalvevan.samsung.remote.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import remote.market.iap.TestStore

/** The Mirror tab's native ad: MirrorFragment → AdManager.loadAdOnly → NativeManager → MirrorViewModel → ObserverSwitch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class NativeAdTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mirrorTabBindsItsNativeAdAndHidesItForAVip() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        // the app's start: the splash's consent check lets ads be requested
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // If either flag is false, nothing is bound below, so the test fails here rather than at
        // the view checks.
        assertTrue(AdManager.isAdReady() && AdManager.enableMirrorNativeAd)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val mirror = MirrorFragment()
        // commitNow attaches the fragment at once, and the idle after it lets the ad load and
        // bind.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mirror).commitNow()
        idle()
        val b = mirror.binding!!
        assertEquals(View.VISIBLE, b.cslMirrorNativeAd.visibility)
        assertEquals("Ad", b.tvAdTitle.text.toString())
        // The title and call-to-action views must be registered on the NativeAdView, not only
        // filled with text.
        assertSame(b.tvAdTitle, b.mirrorNativeAdView.headlineView)
        assertSame(b.tvAdAction, b.mirrorNativeAdView.callToActionView)

        TestStore.becomeVip()
        // Pausing and resuming makes the fragment check the VIP state again, which hides the ad
        // container.
        host.pause().resume()
        idle()
        assertEquals(View.GONE, b.cslMirrorNativeAd.visibility)
    }
}
