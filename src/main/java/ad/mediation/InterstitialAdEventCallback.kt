/*
 * Carries a shown interstitial's events back to its controller and listener. It shares the
 * dismissed flag with the controller's lifecycle callbacks, so a dismissal is reported once.
 */
package ad.mediation

import adsdk.AdError2
import adsdk.AdResponseInfo
import adsdk.AdValue
import adsdk.AdError2.AdErrorCode
import interstitial.InterstitialEventCallback

class InterstitialAdEventCallback(
    private val controller: InterstitialAdController,
    private val responseInfo: AdResponseInfo
) : InterstitialEventCallback {

    override fun onAdShowedFullScreenContent() {
        // Clearing loadedAd on show makes isLoaded false and lets load() fetch the next ad while
        // this one is on screen.
        controller.loadedAd = null
        controller.dismissed = false
        controller.listener?.onShown(true)
    }

    override fun onAdDismissedFullScreenContent() {
        if (!controller.dismissed) {
            controller.dismissed = true
            controller.currentActivity = null
            controller.listener?.onAdDismissed()
        }
        // Unregistering after the dismissal ends lifecycle tracking for this show, even when the
        // lifecycle path reported first.
        controller.appRef?.get()?.unregisterActivityLifecycleCallbacks( controller.lifecycleCallbacks)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError2) {
        if (adError.code != AdErrorCode.APP_NOT_FOREGROUND) {
            controller.loadedAd = null
        }
        // Marking the ad dismissed stops the lifecycle path from reporting a dismissal for an ad
        // that never showed.
        controller.dismissed = true
        controller.listener?.onShown(false)
        controller.appRef?.get()?.unregisterActivityLifecycleCallbacks(controller.lifecycleCallbacks)
    }

    override fun onAdPaid(adValue: AdValue) {
        controller.listener?.onPaidEvent( adValue, responseInfo, controller.key )
    }

    override fun onAdClicked() {
        controller.listener?.onAdClicked()
    }
}
