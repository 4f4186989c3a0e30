/*
 * Runs one attempt to get the reward interstitial ad for a RewardAd fragment. It stops if the
 * fragment's activity is destroyed or the fragment is not attached. It closes the fragment when
 * there is neither a cached ad nor a network. Otherwise it either passes a cached ad to an
 * AdLoadHandler or starts a load through AdController. Shared state lives on
 * AdManager.rewardInterstitialAd (ad, shown, callback) and on the fragment (retryCount,
 * loadFinished).
 */
package app.ui3

import ad.AdController
import adsdk.AdLoadRequest

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.dalvevan.samsung.remote.R

import app.ads.AdManager
import app.common.AppContextHolder
import app.core.AnalyticsLogger
import app.firetv.remote.CallbackAdapter
import app.mintegral.AdCallback
import network.NetworkMonitor

/**
 * Loads the reward interstitial ad into the full screen ad service.
 */
class InterstitialAdLoader(
    private val fragment: RewardAd,
    private val showOverlayBack: Boolean,
    private val context: Context
) : Runnable {

    override fun run() {
        val activity = fragment.activity
        if (activity != null && activity.isDestroyed) {
            RewardAd.log("loadAd_currentStage:" + fragment.currentStage + " _failedRetry:" + showOverlayBack + " isDestroyed so return")
            return
        }
        if (fragment.isDetached() || !fragment.isAdded()) {
            RewardAd.log("loadAd_currentStage:" + fragment.currentStage + " _failedRetry:" + showOverlayBack + " isDetached true or isAdded false so return")
            return
        }
        RewardAd.log("loadAd_failedRetry:" + showOverlayBack)
        // showOverlayBack is logged as the failed-retry flag; only a fresh attempt, where it is
        // false, resets the fragment's retry counter.
        if (!showOverlayBack) {
            fragment.retryCount = 0
        }
        fragment.loadFinished = false

        // Without a cached ad, loading needs the network
        if (AdManager.rewardInterstitialAd.ad == null && !NetworkMonitor.isNetworkAvailable()) {
            val message = fragment.getString(R.string.exit_ad_net_wrong)
            // At most one toast every two seconds
            if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                AppContextHolder.lastToastTime = System.currentTimeMillis()
                Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_LONG).show()
            }
            // The fragment is closed here and no load is started.
            fragment.closeWithReason("net_wrong_no_cache")
            return
        }

        if (!showOverlayBack) {
            AnalyticsLogger.logEvent("reward_interstitial_user_trigger", null as Bundle?)
        }

        val adLoadHandler = AdLoadHandler(fragment, context)
        // shown is set to true below right after a load is issued, so any later run returns here
        // before touching the callback.
        if (AdManager.rewardInterstitialAd.shown) return

        // Check cached ad again
        if (AdManager.rewardInterstitialAd.ad != null) {
            adLoadHandler.onAdLoaded(true)
            return
        }

        val s = AdManager.rewardInterstitialAd
        // The handler becomes the listener on the shared slot's callback before the load is
        // issued.
        s.callback = AdCallback().apply { this.listener = adLoadHandler }

        val t = AdManager.rewardInterstitialAd
        val localShown: Boolean = t.shown
        if (localShown) return
        if (t.ad != null) return

        val localId: String = t.adUnitId
        val adRequest = AdLoadRequest.Builder(localId).build()
        val adCallback = CallbackAdapter(t)
        AdController.load(adRequest, adCallback)
        t.shown = true

        // Check if ad loaded synchronously
        if (AdManager.rewardInterstitialAd.ad != null) {
            adLoadHandler.onAdLoaded(true)
            return
        }
        // This event is logged only when a request was issued and no ad was present right after
        // it.
        AnalyticsLogger.logEvent("reward_interstitial_request", null as Bundle?)
    }
}
