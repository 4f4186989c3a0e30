/*
 * Records paid-impression revenue for the cast image banner. It reports the impression to
 * AdRevenueTracker and converts the micros value with PamHelper. When AdConfig.config is set it
 * logs the shared banner revenue event, and it always updates PamHelper's last value for the
 * "banner" type and the given ad source id.
 */
package app.actions

import app.core.AnalyticsLogger
import analytics.AdConfig
import android.os.Bundle
import androidx.core.os.bundleOf
import adsdk.AdResponseInfo
import adsdk.AdValue
import ad.mediation.PamHelper
import app.ads.AdRevenueTracker

class CastBannerAdRevenueHandler : (Any?, Any?, Any?) -> Any {

    override fun invoke(objetos: Any?, objetos2: Any?, objetos3: Any?): Any {
        // The arguments must arrive as an AdValue, a nullable AdResponseInfo and a String, in that
        // order, or the casts throw ClassCastException.
        val adValue = objetos as AdValue
        val adResponseInfo = objetos2 as AdResponseInfo?
        val adSourceId = objetos3 as String
        com.dalvevan.samsung.remote.ui.CastImageActivity.viewCache
        AdRevenueTracker.trackImpressionRevenue(
            adValue,
            adResponseInfo,
            "banner_cast_image"
        )
        // "source" receives the converted revenue as text and "value" receives the same figure in
        // its original type.
        val impressionRevenue = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
        val currency = adValue.currencyCode
        val bundle = bundleOf(
            Pair("source", impressionRevenue.toString()),
            Pair("currency", currency),
            Pair("value", impressionRevenue)
        )
        val bundle2: Bundle? = bundle
        // Only this event depends on AdConfig.config. Tracking and updateLastValue always run.
        if (AdConfig.config != null) {
            AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle2)
        }
        PamHelper.updateLastValue(impressionRevenue, "banner", adSourceId)
        return Unit
    }
}
