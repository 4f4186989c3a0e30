/*
 * Finishes a request started by InterstitialAdController.load(). It clears loading on both
 * outcomes so the next load() can run.
 */
package ad.mediation

import adsdk.AdLoadError
import adsdk.AdLoadListener
import analytics.AdConfig
import androidx.core.os.bundleOf
import interstitial.Interstitial

class InterstitialLoadCallback(
    private val controller: InterstitialAdController
) : AdLoadListener {

    override fun onAdFailedToLoad(adError: AdLoadError) {
        controller.loadedAd = null
        controller.loading = false
        controller.listener?.onFailedToLoad(adError)
    }

    override fun onAdLoaded(loadedAd: Any?) {
        val ad = loadedAd as Interstitial

        val info = ad.responseInfo
        // The event callback is attached before the ad is stored and onLoaded fires, so an ad
        // shown from onLoaded already reports its events.
        ad.setAdEventCallback(InterstitialAdEventCallback(controller, info))
        val number = PamHelper.getMediationGroupName(info)
        val bundle = bundleOf("source" to number)
        AdConfig.logEvent(bundle, "user_ad_request_admob_mediation_info")

        controller.loadedAd = ad
        controller.loading = false
        controller.listener?.onLoaded()
    }
}
