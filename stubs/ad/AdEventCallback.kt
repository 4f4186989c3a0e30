// Stand-in for the Google Mobile Ads SDK's full-screen ad event callback of the rewarded interstitial (not served).
package ad

import adsdk.AdError2
import adsdk.AdValue

interface AdEventCallback {
    fun onAdImpression()
    fun onAdShowed()
    fun onAdDismissed()
    fun onAdFailedToShow(error: AdError2)
    fun onAdClicked()
    fun onPaidEvent(adValue: AdValue)
}
