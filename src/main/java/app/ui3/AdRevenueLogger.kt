/*
 * Reports the paid value of an open-app ad impression, with adType choosing which source label and
 * event name are used. Each call passes the value to AdRevenueTracker and converts its micros
 * through PamHelper.paidRevenueInSeconds. It logs an analytics event only while AdConfig.instance
 * is non-null. It then hands the converted value and ad unit id to PamHelper.updateLastValue under
 * "open_app".
 */
package app.ui3

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.AdRevenueTracker
import app.ads.AppOpenAdManager
import app.core.AnalyticsLogger
import analytics.AdConfig
import ad.mediation.PamHelper
import adsdk.AdResponseInfo
import adsdk.AdValue

/**
 * Used as a three-argument callback; adType 0 selects the first branch and every other value the
 * second.
 */
class AdRevenueLogger(private val adType: Int) :
    Function3<AdValue, AdResponseInfo?, String, Unit> {
    override fun invoke(adValue: AdValue, adInfo: AdResponseInfo?, adUnitId: String) {
        when (adType) {
            0 -> {
                AdRevenueTracker.trackImpressionRevenue(adValue, adInfo, "openad_main")
                val ecpm = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
                // A showCount of 1 picks ad_impression_revenue_first_open, while 0, 2 or any other
                // count picks the other_open name.
                val openEvent =
                    if (AppOpenAdManager.showCount == 1) "ad_impression_revenue_first_open" else "ad_impression_revenue_other_open"
                val currencyCode = adValue.currencyCode
                val bundle: Bundle = bundleOf(
                    "source" to ecpm.toString(),
                    "currency" to currencyCode,
                    "value" to ecpm
                )
                if (AdConfig.instance != null) {
                    AnalyticsLogger.logEvent(openEvent, bundle)
                }
                PamHelper.updateLastValue(ecpm, "open_app", adUnitId)
            }

            else -> {
                AdRevenueTracker.trackImpressionRevenue(adValue, adInfo, "openAd_splash")
                val ecpm = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
                val firstOpenParams: Bundle = bundleOf(
                    "source" to ecpm.toString(),
                    "currency" to adValue.currencyCode,
                    "value" to ecpm
                )
                if (AdConfig.instance != null) {
                    AnalyticsLogger.logEvent(
                        "ad_impression_revenue_first_open",
                        firstOpenParams
                    )
                }
                PamHelper.updateLastValue(
                    ecpm,
                    "open_app",
                    adUnitId
                )
            }
        }
    }
}
