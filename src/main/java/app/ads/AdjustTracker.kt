/*
 * Wraps the Adjust SDK. initAdjust must run first because it creates the preference store and
 * starts the SDK; isDeferredDeeplinkGot throws UninitializedPropertyAccessException if called
 * earlier. The other methods build Adjust events from fixed tokens or revenue values and pass them
 * to the SDK.
 */
package app.ads

import app.analytics.AttributionTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.dalvevan.samsung.remote.SamsungApplication
import device.SharedPrefsWrapper

object AdjustTracker {
    lateinit var spUtils: SharedPrefsWrapper

    fun initAdjust(app: SamsungApplication) {
        spUtils = SharedPrefsWrapper(app, "adjust_data")
        val config = AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION, true)
        config.setLogLevel(LogLevel.SUPPRESS)
        config.setOnAttributionChangedListener(AttributionTracker())
        // Only records that a deferred deep link arrived. The link itself is not stored, and
        // nothing here clears the flag once it is set.
        config.setOnDeferredDeeplinkResponseListener { deepLink ->
            spUtils.putBoolean("KEY_DEFERRED_DEEPLINK_GOT", true)
            true
        }
        Adjust.initSdk(config)
    }

    fun isDeferredDeeplinkGot(): Boolean {
       return spUtils.getBoolean("KEY_DEFERRED_DEEPLINK_GOT", false)
    }

    fun trackEvent(key: String) {
        val adjustEvent = AdjustEvent(key)
        Adjust.trackEvent(adjustEvent)
    }

    fun trackRevenueEvent(value: Double, currency: String) {
        val adjustEvent = AdjustEvent("qwkodz")
        adjustEvent.setRevenue(value, currency)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * trackEvent01 to trackEvent10 each send one event with its own fixed token and no revenue.
     */
    fun trackEvent01() {
        trackEvent("jxrsp8")
    }

    fun trackEvent02() {
        trackEvent("cn2ogj")
    }

    fun trackEvent03() {
        trackEvent("dnu3iw")
    }

    fun trackEvent04() {
        trackEvent("skk6i9")
    }

    fun trackEvent05() {
        trackEvent("8er4on")
    }

    fun trackEvent06() {
        trackEvent("pcbray")
    }

    fun trackEvent07() {
        trackEvent("9drbh5")
    }

    fun trackEvent08() {
        trackEvent("5jg93i")
    }

    fun trackEvent09() {
        trackEvent("okczn6")
    }

    fun trackEvent10() {
        trackEvent("mjtqa4")
    }

    /**
     * The network is set only when a name is given. AdRevenueTracker passes the ad source name
     * here, not an ad unit.
     */
    fun trackAdRevenue(value: Double, currency: String, adUnitName: String?) {
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(value, currency)
        adUnitName?.let { adRevenue.setAdRevenueNetwork(it) }
        Adjust.trackAdRevenue(adRevenue)
    }

}
