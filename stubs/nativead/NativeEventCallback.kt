// Stand-in for the Google Mobile Ads SDK's native ad event callback (not served).
package nativead

import adsdk.AdValue

interface NativeEventCallback {
    fun onAdImpression()
    fun onAdShowedFullScreenContent()
    fun onAdDismissedFullScreenContent()
    fun onAdPaid(adValue: AdValue)
    fun onAdClicked()
}
