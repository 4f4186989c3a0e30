package ui

import ad.mediation.BannerAdController
import ad.mediation.InterstitialAdController

/**
 * Reports an ad controller's event to its listener on the thread it is posted to: kind 3 is an interstitial's
 * dismissal or a banner's impression.
 */
class UiRunnable(private val controller: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3 && controller is InterstitialAdController) controller.listener?.onAdDismissed()
        if (kind == 3 && controller is BannerAdController) controller.listener?.onImpression()
    }
}
