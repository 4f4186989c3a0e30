// Stand-in for what the Google Mobile Ads SDK's full-screen ads share (not served): their event callback and a
// show that puts a full-screen "Ad" placeholder up that the user closes, with the callbacks a real ad fires
// (shown, paid 0, dismissed).
package adsdk

import android.app.Activity

interface FullScreenEventCallback {
    fun onAdShowedFullScreenContent()
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent(adError: AdError2)
    fun onAdPaid(adValue: AdValue)
    fun onAdClicked()
}

open class FullScreenAd<C : FullScreenEventCallback>(val request: AdLoadRequest) {
    val responseInfo = AdResponseInfo()
    private var eventCallback: C? = null
    private var shown = false

    fun setAdEventCallback(callback: C?) { eventCallback = callback }

    fun show(activity: Activity) {
        if (shown) {
            eventCallback?.onAdFailedToShowFullScreenContent(AdError2(AdError2.AdErrorCode.AD_REUSED, "The ad has already been shown."))
            return
        }
        shown = true
        StandIn.showFullScreen(activity, {
            eventCallback?.onAdShowedFullScreenContent()
            eventCallback?.onAdPaid(StandIn.zeroValue())
        }, { eventCallback?.onAdDismissedFullScreenContent() })
    }
}
