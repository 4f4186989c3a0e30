package app.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.AdRevenueTracker
import app.config.AdConfig2
import app.core.AnalyticsLogger
import ad.mediation.PamHelper
import f4.j_2
import f4.y_2

/**
 * Expects (j_2, nullable y_2, String ad unit id); other types throw ClassCastException. Always
 * returns Unit.
 */
class BannerImpressionListener : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        value: Any?, info: Any?, id: Any?
    ): Any?  {
        val value = value as j_2
        val info = info as y_2?
        val adUnitId = id as String
        AdRevenueTracker.trackImpressionRevenue(value, info, "banner_media_browse")
        val valueMicrosInSeconds = PamHelper.millisToSeconds(value.b)
        val currencyCode = value.c
        val bundle: Bundle = bundleOf(
            "source" to valueMicrosInSeconds.toString(),
            "currency" to currencyCode,
            "value" to valueMicrosInSeconds)

        // The analytics event needs AdConfig2.instance, but revenue tracking and updateLastValue
        // always run.
        if (AdConfig2.instance != null) {
            AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle)
        }
        PamHelper.updateLastValue(valueMicrosInSeconds, "banner", adUnitId)
        return Unit
    }
}
