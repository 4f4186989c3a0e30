/*
 * Records paid-impression revenue for two banner placements, chosen by kind: 0 for the cast tab
 * banner and any other value for the web browse banner. Both branches run the same steps and
 * differ only in the placement label. They report to AdRevenueTracker, convert the micros value
 * with PamHelper, and log an event carrying source, currency and value when AdConfig.config is
 * set. They then pass the converted value to PamHelper.updateLastValue under the "banner" type and
 * the ad source id. The arguments must be an AdValue, a nullable AdResponseInfo and a String, or
 * the casts throw.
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

class BannerAdRevenueHandler : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed at construction; only 0 is told apart, and every other value takes the web browse
     * branch.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(objetos: Any?, objetos2: Any?, objetos3: Any?): Any? {
        when (kind) {
            0 -> {
                val adValue = objetos as AdValue
                val adResponseInfo = objetos2 as AdResponseInfo?
                val adSourceId = objetos3 as String
                AdRevenueTracker.trackImpressionRevenue(
                    adValue,
                    adResponseInfo,
                    "banner_tab_cast"
                )
                // The converted revenue goes into the bundle twice, as text under "source" and as
                // the raw value under "value", while currency comes straight from the AdValue.
                val impressionRevenue = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
                val currency = adValue.currencyCode
                val bundle = bundleOf(
                    Pair("source", impressionRevenue.toString()),
                    Pair("currency", currency),
                    Pair("value", impressionRevenue)
                )
                val bundle2: Bundle? = bundle
                // Only the event depends on AdConfig.config. Revenue tracking and updateLastValue
                // always run.
                if (AdConfig.config != null) {
                    AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle2)
                }
                PamHelper.updateLastValue(impressionRevenue, "banner", adSourceId)
                return Unit
            }

            else -> {
                val adValue = objetos as AdValue
                val adResponseInfo = objetos2 as AdResponseInfo?
                val adSourceId = objetos3 as String
                com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
                AdRevenueTracker.trackImpressionRevenue(
                    adValue,
                    adResponseInfo,
                    "web_browse_banner"
                )
                // Only the label passed to trackImpressionRevenue differs from the first branch.
                // The analytics event name is shared, so that event does not tell the two
                // placements apart.
                val impressionRevenue = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
                val currency = adValue.currencyCode
                val bundle = bundleOf(
                    Pair("source", impressionRevenue.toString()),
                    Pair("currency", currency),
                    Pair("value", impressionRevenue)
                )
                val bundle2: Bundle? = bundle
                // As in the first branch, only this event is gated, and updateLastValue below
                // always runs.
                if (AdConfig.config != null) {
                    AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle2)
                }
                PamHelper.updateLastValue(impressionRevenue, "banner", adSourceId)
                return Unit
            }
        }
    }
}
