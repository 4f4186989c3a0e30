/*
 * Passes a native ad's impression, paid and click events to the listener; full-screen show and
 * dismiss events are ignored.
 */
package ad.mediation

import adsdk.AdResponseInfo
import adsdk.AdValue
import nativead.NativeEventCallback

class NativeAdEventCallback(
    private val listener: NativeAdController.NativeListener,
    private val responseInfo: AdResponseInfo,
    private val owner: NativeAdController
) : NativeEventCallback {

    override fun onAdImpression() {
        listener.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
    }

    override fun onAdDismissedFullScreenContent() {
    }

    override fun onAdPaid(adValue: AdValue) {
        // Paid events carry the load-time response info and the owning controller's key.
        listener.onPaidEvent(adValue, responseInfo, owner.key)
    }

    override fun onAdClicked() {
        listener.onAdClicked()
    }
}
