// Stand-in for the Google Mobile Ads SDK's app-open ad event callback (not served).
package appopen

import adsdk.AdError2
import adsdk.AdValue

interface OpenAdEventCallback {
    fun onAdShowedFullScreenContent()
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent(adError: AdError2)
    fun onAdPaid(adValue: AdValue)
    fun onAdClicked()
}
