package app.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.AdRevenueTracker
import analytics.AdConfig
import app.core.AnalyticsLogger
import ad.mediation.PamHelper
import adsdk.AdValue
import adsdk.AdResponseInfo

/**
 * Expects (AdValue, nullable AdResponseInfo, String ad unit id); other types throw ClassCastException. Always
 * returns Unit.
 */
class BannerImpressionListener : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        value: Any?, info: Any?, id: Any?
    ): Any?  {
        val value = value as AdValue
        val info = info as AdResponseInfo?
        val adUnitId = id as String
        AdRevenueTracker.trackImpressionRevenue(value, info, "banner_media_browse")
        val valueMicrosInSeconds = PamHelper.paidRevenueInSeconds(value.valueMicros)
        val currencyCode = value.currencyCode
        val bundle: Bundle = bundleOf(
            "source" to valueMicrosInSeconds.toString(),
            "currency" to currencyCode,
            "value" to valueMicrosInSeconds)

        // The analytics event needs AdConfig.instance, but revenue tracking and updateLastValue
        // always run.
        if (AdConfig.instance != null) {
            AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle)
        }
        PamHelper.updateLastValue(valueMicrosInSeconds, "banner", adUnitId)
        return Unit
    }
}
