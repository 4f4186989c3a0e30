/*
 * Passes each paid-impression value and response info of the exit web interstitial to the revenue
 * tracker, under the exit_web_interstitial_ad placement name.
 */
package app.actions

import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker

class ExitWebAdImpressionHandler : (AdValue, AdResponseInfo?) -> Unit {
    override fun invoke(adValue: AdValue, responseInfo: AdResponseInfo?) {
        val tracker = AdRevenueTracker
        
        tracker.trackImpressionRevenue(
            adValue, 
            responseInfo, 
            "exit_web_interstitial_ad"
        )
    }
}
