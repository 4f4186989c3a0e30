package app.ads

import ad.mediation.PamHelper
import adsdk.AdValue
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import ads.BannerLoader
import analytics.FirebaseAnalyticsFactory
import app.actions.BannerAdRevenueCallback
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A shown banner's paid events, through the Setting tab's revenue callback: totals in prefs and the mediation tier; the Connect page's banner has its own event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AdRevenueTest {
    @Test
    fun paidEventsOfAShownBannerAddUpInPrefsAndPickTheNextTier() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val unit = AdManager.settingBanner.key
        val totals = SamsungApplication.instance.getSharedPreferences("AppConfig", 0)
        // the tiers as remote config hands them to PamHelper
        PamHelper.updateBannerConfig("""{"banner":{"g_low":[{"range":[0,5],"value":"low"}],"g_high":[{"range":[5,100],"value":"high"}]}}""")
        // as FragmentSetting loads its banner: its paid event of 0 adds nothing and picks the lowest tier
        BannerAdLoader.load(activity, container, BannerAdLoader.Placement.SETTING, null, null, null, BannerAdRevenueCallback(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)
        assertEquals(false, totals.contains("TaichiTroasCache"))
        assertEquals("g_low" to "low", PamHelper.getTargetMediationGroup("banner", unit))
        // the network reports revenue for the shown banner (the SDK's paid event as BannerAdEventCallback hands it on)
        val paid = { micros: Long -> AdManager.settingBanner.paidCallback!!(AdValue(AdValue.PrecisionType.PRECISE, "USD", micros), null, unit) }
        paid(6_000)
        assertEquals(6_000L, totals.getLong("TaichiTroasCache", -1))
        assertEquals("g_high" to "high", PamHelper.getTargetMediationGroup("banner", unit))
        // at 10,000 micros the total is reported (Total_Ads_Revenue_001) and the count starts again
        paid(5_000)
        assertEquals(0L, totals.getLong("TaichiTroasCache", -1))
    }

    @Test
    fun connectPageBannerRevenueHasItsOwnEvent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val events = FirebaseAnalyticsFactory.create().a.events
        // as ConnectActivity loads its collapsible banner
        BannerLoader.load(activity, container, BannerLoader.LoadOrigin.ORIGIN_TRIGGER, "connect_banner", null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()
        AdManager.connectCollapseBanner.paidCallback!!(AdValue(AdValue.PrecisionType.PRECISE, "USD", 6_000), null, "unit")
        assertTrue(events.any { it.first == "ad_impression_revenue_search_col_banner" })
    }
}
