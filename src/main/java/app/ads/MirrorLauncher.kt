package app.ads

import ad.mediation.InterstitialAdController
import adsdk.AdLoadError
import adsdk.AdResponseInfo
import adsdk.AdValue
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows the mirror/album interstitial (AdManager.mirrorInterstitialAd) before an action. Without a
 * loaded ad, onFail runs and a new load starts; with one, showLoading gets the show as its
 * onComplete, and afterAd runs once the ad is dismissed or fails to show.
 */
object MirrorLauncher {
    val preLoadStarted = AtomicBoolean(false)
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun handler(): Handler = handler

    /** Starts a load when ads are on; true when an ad is held or loading. */
    fun checkAd(from: String): Boolean {
        if (!AdManager.isAdReady() || !AdManager.enableMirrorInterstitial) return false
        val ad = AdManager.mirrorInterstitialAd
        ad.load()
        return ad.isLoaded() || ad.loading
    }

    fun launch(
        activity: FragmentActivity,
        showLoading: (Any?) -> Any?,
        onImpression: () -> Any?,
        onClick: () -> Any?,
        afterAd: () -> Any?,
        onPaid: (Any?, Any?) -> Any?,
        onFail: () -> Any?
    ) {
        val ad = AdManager.mirrorInterstitialAd
        val interstitial = ad.loadedAd
        if (interstitial == null) {
            checkAd("launch")
            onFail()
            return
        }
        ad.listener = object : InterstitialAdController.InterstitialListener {
            override fun onLoaded() {}
            override fun onAdClicked() { onClick() }
            override fun onFailedToLoad(adError: AdLoadError) {}
            override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo?, unitId: String) {
                onPaid(adValue, responseInfo)
            }
            override fun onShown(showed: Boolean) {
                if (showed) onImpression() else afterAd()
            }
            override fun onAdDismissed() {
                afterAd()
                checkAd("dismissed")
            }
        }
        showLoading({
            if (!activity.isFinishing && !activity.isDestroyed) interstitial.show(activity) else afterAd()
            Unit
        })
    }
}
