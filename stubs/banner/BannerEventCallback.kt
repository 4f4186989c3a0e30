// Stand-in for the Google Mobile Ads SDK's banner event callback (not served).
package banner

import adsdk.AdError2
import adsdk.AdValue

interface BannerEventCallback {
    fun onAdImpression()
    fun onAdShowedFullScreenContent()
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: AdError2)
    fun onAdPaid(adValue: AdValue)
    fun onAdClicked()
}
