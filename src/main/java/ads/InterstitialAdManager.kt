/*
 * Every path through load ends by setting loadFinished and calling onFinished. A retry calls load
 * again with the same onFinished, which installs a fresh listener on the shared controller.
 */
package ads

import ad.mediation.InterstitialAdController
import ad.mediation.PamHelper
import adsdk.AdLoadError
import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdManager
import app.ads.AdRevenueTracker

/**
 * Loads the connect interstitial (AdManager.connectInterstitialAd) for a manual connect: a failed
 * load is tried again up to AdManager.singleInterstitialLoadTime times; onFinished runs once the
 * load has ended, with or without an ad.
 */
object InterstitialAdManager {
    enum class LoadOrigin { USER_LOAD, RETRY_LOAD }

    var loadFinished = false
    var retryCount = 0

    fun load(origin: LoadOrigin, onFinished: () -> Unit) {
        val ad = AdManager.connectInterstitialAd
        // When ads are off, the manual-connect switch is off, or an ad is already held, loading
        // finishes at once with no request.
        if (!AdManager.isAdReady() || !AdManager.enableManualConnectSuccessInterstitial || ad.isLoaded()) {
            loadFinished = true
            onFinished()
            return
        }
        // This replaces any listener already on the controller. ConnectingObserver later swaps in
        // its own listener before showing.
        ad.listener = object : InterstitialAdController.InterstitialListener {
            override fun onLoaded() {
                loadFinished = true
                onFinished()
            }

            override fun onFailedToLoad(adError: AdLoadError) {
                // Counting from 0 with singleInterstitialLoadTime set to 2, the first two failures
                // each retry. The third failure finishes the load, which makes three loads in all.
                if (retryCount < AdManager.singleInterstitialLoadTime) {
                    retryCount++
                    load(LoadOrigin.RETRY_LOAD, onFinished)
                } else {
                    loadFinished = true
                    onFinished()
                }
            }

            override fun onAdClicked() {}

            // Revenue is logged under "interstitial_connect". PamHelper's last value is updated
            // for this unit.
            override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo?, unitId: String) {
                AdRevenueTracker.trackImpressionRevenue(adValue, responseInfo, "interstitial_connect")
                PamHelper.updateLastValue(PamHelper.paidRevenueInSeconds(adValue.valueMicros), "interstitial", unitId)
            }

            override fun onShown(showed: Boolean) {}

            override fun onAdDismissed() {}
        }
        ad.load()
    }
}
