// Stand-in for the Google Mobile Ads SDK's interstitial event callback (not served).
package interstitial

import adsdk.AdError2
import adsdk.AdValue

interface InterstitialEventCallback {
    fun onAdShowedFullScreenContent()
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent(adError: AdError2)
    fun onAdPaid(adValue: AdValue)
    fun onAdClicked()
}
