/*
 * Checks PamHelper's tier choice against a two-group interstitial config. A paid value is matched
 * to the group whose range holds it. The choice is written to the PAM_DATA prefs as "group|value"
 * under a key built from ad type and unit, and is read back by initialize.
 */
package ad.mediation

import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import interstitial.Interstitial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Mediation tiers: a paid value picks the tier of its range, which is kept in prefs and targets the next request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class PamHelperTest {
    /**
     * A range holds its lower bound but not its upper, so 1 falls only in group_high.
     */
    private val config = """{"interstitial":{"group_low":[{"range":[0,1],"value":"low"}],"group_high":[{"range":[1,100],"value":"high"}]}}"""

    @Test
    fun aPaidValueSetsTheTierThatTheNextRequestCarriesAndThatSurvivesARestart() {
        val app = SamsungApplication.instance
        PamHelper.initialize(app)
        PamHelper.updateInterstitialConfig(config)
        // Whatever paidRevenueInSeconds makes of 1,500 lands in group_high's range: at least 1 and
        // below 100.
        PamHelper.updateLastValue(PamHelper.paidRevenueInSeconds(1_500L), "interstitial", "unit-a")
        assertEquals("group_high" to "high", PamHelper.getTargetMediationGroup("interstitial", "unit-a"))
        assertEquals("group_high|high", app.getSharedPreferences("PAM_DATA", 0).getString("pam_last_value_interstitial_unit-a", null))

        val controller = InterstitialAdController("unit-a", "otherInterstitialAd")
        controller.load()
        shadowOf(Looper.getMainLooper()).idle()
        // The next interstitial request for the same unit carries the chosen group and value as
        // its targeting map.
        assertEquals(mapOf("group_high" to "high"), (controller.loadedAd as Interstitial).request.targeting)

        // A range's upper bound is not in it; a value in no range clears the tier.
        PamHelper.updateLastValue(1.0, "interstitial", "unit-b")
        assertEquals("group_high" to "high", PamHelper.getTargetMediationGroup("interstitial", "unit-b"))
        PamHelper.updateLastValue(500.0, "interstitial", "unit-b")
        assertEquals("" to "", PamHelper.getTargetMediationGroup("interstitial", "unit-b"))

        // Written straight into prefs and then picked up by initialize, as after a restart. The
        // stored string splits at the bar into group and value.
        app.getSharedPreferences("PAM_DATA", 0).edit().putString("pam_last_value_native_unit-c", "g|v").commit()
        PamHelper.initialize(app)
        assertEquals("g" to "v", PamHelper.getTargetMediationGroup("native", "unit-c"))
    }

    @Test
    fun aBadConfigKeepsThePreviousOne() {
        PamHelper.updateInterstitialConfig(config)
        PamHelper.updateInterstitialConfig("not json")
        // Neither unparsable text nor an entry without a value replaces the config, so 0.5 still
        // picks group_low.
        PamHelper.updateInterstitialConfig("""{"interstitial":{"g":[{"range":[0,1]}]}}""")
        PamHelper.updateLastValue(0.5, "interstitial", "unit-d")
        assertEquals("group_low" to "low", PamHelper.getTargetMediationGroup("interstitial", "unit-d"))
    }
}
