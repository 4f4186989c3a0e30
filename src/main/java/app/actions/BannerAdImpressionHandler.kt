/*
 * Handles a paid impression of the apps tab banner. It passes the ad value to the revenue tracker,
 * converts the micros to a revenue value with PamHelper, logs that value with its currency and
 * records it as the last banner value for the ad id.
 */
package app.actions

import analytics.AdConfig
import ad.mediation.PamHelper
import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker
import app.core.AnalyticsLogger
import androidx.core.os.bundleOf

class BannerAdImpressionHandler : (AdValue, AdResponseInfo?, String) -> Unit {
    override fun invoke(adValue: AdValue, responseInfo: AdResponseInfo?, adId: String) {
        val tracker = AdRevenueTracker
        
        tracker.trackImpressionRevenue(
            adValue,
            responseInfo,
            "banner_tab_apps"
        )

        val pam = PamHelper
        val value = PamHelper.paidRevenueInSeconds(adValue.getValueMicros())
        val currency = adValue.getCurrencyCode()
        
        // The same converted value is stored twice: as a string under source and as a number under
        // value.
        val bundle = bundleOf(
            "source" to value.toString(),
            "currency" to currency,
            "value" to value
        )

        // The channel banner event is logged only when AdConfig has an ad instance. Revenue
        // tracking above and updateLastValue below run either way.
        if (AdConfig.getAdInstance() != null) {
            AnalyticsLogger.logEvent(
                "ad_impression_revenue_channel_banner",
                bundle
            )
        }

        pam.updateLastValue(value, "banner", adId)
    }
}
