/*
 * Routes one loaded banner's events to its controller. Every event except paid and click clears
 * bannerAd, so the controller's next load() requests a fresh banner instead of reusing this one.
 */
package ad.mediation

import adsdk.AdError2
import adsdk.AdResponseInfo
import adsdk.AdValue
import android.app.Activity
import banner.BannerEventCallback
import ui.UiRunnable

class BannerAdEventCallback(
    private val activity: Activity,
    private val controller: BannerAdController,
    private val responseInfo: AdResponseInfo
) : BannerEventCallback {

    override fun onAdImpression() {
        activity.runOnUiThread(UiRunnable(controller, 3))
        controller.bannerAd = null
    }

    override fun onAdShowedFullScreenContent() {
        controller.listener?.onShown()
        controller.bannerAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        controller.listener?.onDismissed()
        controller.bannerAd = null
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: AdError2) {
        controller.bannerAd = null
    }

    override fun onAdPaid(adValue: AdValue) {
        // Paid events carry the response info captured at load time, together with the
        // controller's key.
        controller.paidCallback?.invoke(adValue, responseInfo, controller.key)
    }

    override fun onAdClicked() {
        controller.listener?.onClicked()
    }
}
