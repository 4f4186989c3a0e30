package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A banner appears in the screen's container through BannerAdLoader; a banner not yet shown is handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class BannerAdLoaderTest {
    @Test
    fun bannerLandsInTheVisibleContainerAndOnlyAnUnshownOneMovesToTheNext() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LinearLayout(activity).also { activity.setContentView(it) }
        fun onScreen() = FrameLayout(activity).also { screen.addView(it) }
        val heights = mutableListOf<Int>()
        val paid = mutableListOf<String>()
        val load = { c: FrameLayout, p: BannerAdLoader.Placement ->
            BannerAdLoader.load(activity, c, p, null, { heights += it }, null) { _, _, unit -> paid += unit }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(AdManager.enableSettingsBanner)
        // Setting tab: the banner shows, its impression brings the paid event
        val first = onScreen()
        load(first, BannerAdLoader.Placement.SETTING)
        assertEquals("Ad", (first.getChildAt(0) as TextView).text)
        assertEquals(listOf(50) to listOf(AdManager.settingBanner.key), heights to paid)
        // a banner once shown is not handed again: the next screen gets a new one
        val second = onScreen()
        load(second, BannerAdLoader.Placement.SETTING)
        assertEquals(1 to 1, first.childCount to second.childCount)
        // a banner put in a layout not yet on screen is still cached and moves to the next visible container
        val offScreen = FrameLayout(activity)
        load(offScreen, BannerAdLoader.Placement.APPS)
        assertEquals(1 to 2, offScreen.childCount to paid.size)
        val third = onScreen()
        load(third, BannerAdLoader.Placement.APPS)
        assertEquals(0 to 1, offScreen.childCount to third.childCount)
        assertEquals(3, paid.size)
        // a hidden container gets none
        val hidden = onScreen().apply { visibility = View.GONE }
        load(hidden, BannerAdLoader.Placement.REMOTE)
        assertEquals(0, hidden.childCount)
    }
}
