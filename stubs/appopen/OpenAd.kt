// Stand-in for the Google Mobile Ads SDK's app-open ad (not served): loads at once; shows as adsdk.FullScreenAd.
package appopen

import adsdk.AdLoadListener
import adsdk.AdLoadRequest
import adsdk.FullScreenAd

class OpenAd private constructor(request: AdLoadRequest) : FullScreenAd<OpenAdEventCallback>(request) {
    companion object {
        @JvmStatic
        fun load(request: AdLoadRequest, listener: AdLoadListener) = listener.onAdLoaded(OpenAd(request))
    }
}
