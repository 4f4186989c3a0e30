/*
 * Handles a paid event for the remote-tab banner as a three-argument function. It forwards the raw
 * ad value to AdRevenueTracker and converts the micros amount through PamHelper. It then logs an
 * analytics event with the converted amount and currency, and records that amount as the last
 * banner value for the given ad id. It returns Unit.
 */
package app.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.AdRevenueTracker
import analytics.AdConfig
import app.core.AnalyticsLogger
import ad.mediation.PamHelper
import adsdk.AdValue
import adsdk.AdResponseInfo

class AdImpressionRevenueHandler : (Any?, Any?, Any?) -> Any {
    override fun invoke(value1: Any?, value2: Any?, value3: Any?): Any {
        // The arguments are positional: ad value, optional response info, then ad id string. A
        // wrong type in any slot makes these casts throw.
        val adValue = value1 as AdValue
        val adResponseInfo = value2 as AdResponseInfo?
        val adId = value3 as String
        AdRevenueTracker.trackImpressionRevenue(
            adValue,
            adResponseInfo,
            "banner_tab_remote"
        )
        val pamHelper = PamHelper
        val valueMillis = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
        val currencyCode = adValue.currencyCode
        val params: Bundle = bundleOf(
            "source" to valueMillis.toString(),
            "currency" to currencyCode,
            "value" to valueMillis
        )
        // The event is logged only when AdConfig.instance exists. Tracking and updateLastValue
        // run either way.
        AdConfig.instance?.let {
            AnalyticsLogger.logEvent("ad_impression_revenue_remote_banner", params)
        }
        pamHelper.updateLastValue(valueMillis, "banner", adId)
        return Unit
    }
}
