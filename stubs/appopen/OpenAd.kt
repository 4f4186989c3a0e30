// Stand-in for the Google Mobile Ads SDK's app-open ad (not served): loads at once; show puts a full-screen "Ad"
// placeholder up that the user closes, with the callbacks a real ad fires (shown, paid 0, dismissed).
package appopen

import adsdk.AdError2
import adsdk.AdLoadListener
import adsdk.AdLoadRequest
import adsdk.AdResponseInfo
import adsdk.StandIn
import android.app.Activity

class OpenAd private constructor(val request: AdLoadRequest) {
    val responseInfo = AdResponseInfo()
    private var eventCallback: OpenAdEventCallback? = null
    private var shown = false

    fun setAdEventCallback(callback: OpenAdEventCallback?) { eventCallback = callback }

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

    companion object {
        @JvmStatic
        fun load(request: AdLoadRequest, listener: AdLoadListener) = listener.onAdLoaded(OpenAd(request))
    }
}
