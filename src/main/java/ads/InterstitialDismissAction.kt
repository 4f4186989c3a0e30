/*
 * When the controller holds no ad, or the activity is finishing or destroyed, invoke does nothing.
 * Otherwise it replaces the controller's listener with its own and then shows the ad.
 */
package ads

import adsdk.AdLoadError
import adsdk.AdResponseInfo
import adsdk.AdValue
import ad.mediation.InterstitialAdController
import android.app.Activity
import app.ads.AdRevenueTracker

/**
 * Shows the remote page's held interstitial once its loading overlay is done; when the ad has
 * gone, the next one is loaded.
 */
class InterstitialDismissAction(private val controller: InterstitialAdController, private val activity: Activity) :
    () -> Unit {
    override fun invoke() {
        val ad = controller.loadedAd ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The listener is set before show, so callbacks from this show reach it rather than a
        // loader's listener.
        controller.listener = object : InterstitialAdController.InterstitialListener {
            override fun onLoaded() {}
            override fun onAdClicked() {}
            override fun onFailedToLoad(adError: AdLoadError) {}
            override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo?, unitId: String) {
                // Revenue is logged under "remote_interstitial_ad".
                AdRevenueTracker.trackImpressionRevenue(adValue, responseInfo, "remote_interstitial_ad")
            }
            override fun onShown(showed: Boolean) {}
            override fun onAdDismissed() {
                // Dismissal posts SHOW_LOAD with no payload.
                InterstitialAdController.sendMessage(InterstitialAdController.Event.SHOW_LOAD, null)
            }
        }
        ad.show(activity)
    }
}
