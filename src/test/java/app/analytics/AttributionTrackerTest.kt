// Pending: moves to src/test/java once AttributionTracker and AdjustTracker are in the build (they wait for AnalyticsLogger); passed with a stand-in of it.
package app.analytics

import analytics.FirebaseAnalyticsFactory
import app.ads.AdjustTracker
import com.adjust.sdk.AdjustAttribution
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An Adjust attribution handled by the listener AdjustTracker registers (Adjust 5.0.1, no network). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AttributionTrackerTest {
    private val events = FirebaseAnalyticsFactory.create().a.events

    private fun source(name: String) = events.last { it.first == name }.second.getString("source")

    @Test
    fun attributionIsLogged() {
        AdjustTracker.initAdjust(SamsungApplication.instance) // placeholder token: Adjust stays off
        assertFalse(AdjustTracker.isDeferredDeeplinkGot())
        val attribution = AdjustAttribution().apply {
            campaign = "summer"; adgroup = "g1"; network = "Organic"; creative = "c1"
        }
        events.clear()
        AttributionTracker().onAttributionChanged(attribution)
        assertEquals("summer", source("attribution_change_listener_campaign"))
        assertEquals("Organic", source("attribution_change_listener_network"))
        assertEquals("", source("attribution_change_listener_url")) // no deeplink
        assertEquals("1", events.last { it.first == "is_reattribution" }.second.getString("status"))
        // just after the app's start: the time and the 0..8 s bucket
        assertEquals(listOf("0<x<=8"), events.filter { it.first == "acquire_attribution_change_listener_time" }
            .map { it.second.getString("source") }.drop(1))
    }
}
