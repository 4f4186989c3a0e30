// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served): loads at once; shows as adsdk.FullScreenAd.
package interstitial

import adsdk.AdLoadListener
import adsdk.AdLoadRequest
import adsdk.FullScreenAd

class Interstitial private constructor(request: AdLoadRequest) : FullScreenAd<InterstitialEventCallback>(request) {
    companion object {
        @JvmStatic
        fun load(request: AdLoadRequest, listener: AdLoadListener) {
            adsdk.StandIn.later { listener.onAdLoaded(Interstitial(request)) }
        }
    }
}
