// Pending: fails (the second container gets a new banner instead of the cached one); moves to src/test/java once it passes.
package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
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

/** A banner appears in the screen's container through BannerAdLoader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class BannerAdLoaderTest {
    @Test
    fun bannerLandsInTheVisibleContainerAndMovesToTheNextOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val first = FrameLayout(activity)
        val heights = mutableListOf<Int>()
        val paid = mutableListOf<String>()
        assertTrue(AdManager.enableSettingsBanner)
        BannerAdLoader.load(activity, first, BannerAdLoader.Placement.SETTING, null, { heights += it }, null) { _, _, unit -> paid += unit }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, first.childCount)
        assertEquals(1, heights.size)
        assertEquals(listOf(AdManager.settingBanner.key), paid)
        // the cached banner moves; a hidden container gets none
        val second = FrameLayout(activity)
        BannerAdLoader.load(activity, second, BannerAdLoader.Placement.SETTING, null, { heights += it }, null, null)
        assertEquals(0 to 1, first.childCount to second.childCount)
        val hidden = FrameLayout(activity).apply { visibility = View.GONE }
        BannerAdLoader.load(activity, hidden, BannerAdLoader.Placement.APPS, null, null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, hidden.childCount)
    }
}
