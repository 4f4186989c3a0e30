/*
 * Loads and holds one interstitial per unit key and tracks whether the shown ad has been
 * dismissed. load() starts a request only when no ad is held or loading, and
 * InterstitialLoadCallback stores the result. InterstitialAdEventCallback clears loadedAd on show
 * and reports the dismissal. lifecycleCallbacks handles an ad activity that finishes without a
 * dismiss callback, and the companion drives a shared instance through a main-thread handler.
 */
package ad.mediation

import adsdk.AdLoadError
import adsdk.AdLoadRequest
import adsdk.AdResponseInfo
import adsdk.AdValue
import android.app.Activity
import android.app.Application
import android.os.Bundle
import device.MainThreadExecutor
import device.isDestroyedCompat
import interstitial.Interstitial
import java.lang.ref.WeakReference

class InterstitialAdController(
    val key: String,
    private val label: String
) {
    var loadedAd: Interstitial? = null
    var loading: Boolean = false
    var listener: InterstitialListener? = null
    var appRef: WeakReference<Application>? = null
    var currentActivity: Activity? = null
    /**
     * Starts true, turns false when an ad shows, and returns to true on whichever dismissal path
     * runs first, so onAdDismissed fires once per show.
     */
    var dismissed: Boolean = true

    fun isLoaded() = loadedAd != null

    fun load() {
        // A second call while a request is in flight or an ad is held does nothing.
        if (loading || loadedAd != null) return
        val mediationGroup = PamHelper.getTargetMediationGroup("interstitial", key)
        val adRequest = if (mediationGroup.first.isEmpty()) {
            AdLoadRequest.Builder(key).build()
        } else AdLoadRequest.Builder(key).addTargeting(mediationGroup.first, mediationGroup.second).build()

        Interstitial.load(adRequest, InterstitialLoadCallback(this))
        loading = true
    }

    enum class Event { SHOW_LOAD }

    /**
     * The remote page's interstitial (AdManager.remoteInterstitialAd) as RemoteFragment drives it:
     * SHOW_LOAD posts message 101, which loads it unless one is held or loading.
     */
    companion object {
        /**
         * Read on every access, so it follows AdManager's current instance.
         */
        val controller: InterstitialAdController
            get() = app.ads.AdManager.remoteInterstitialAd
        var retryCount = 0
        private val handler by lazy {
            // Every message is consumed, and only what 101 triggers a load, which runs on the main
            // thread.
            android.os.Handler(android.os.Looper.getMainLooper()) { msg ->
                if (msg.what == 101) controller.load()
                true
            }
        }

        fun handler(): android.os.Handler = handler

        /**
         * Needs AdManager to report ready, this controller to hold an ad, and the activity not to
         * be finishing.
         */
        fun canShow(activity: Activity, c: InterstitialAdController): Boolean =
            app.ads.AdManager.isAdReady() && c.isLoaded() && !activity.isFinishing

        fun sendMessage(event: Event, data: Any?) {
            // Posts message 101 with data attached as its obj, so the load runs later on the main
            // looper.
            handler.sendMessage(handler.obtainMessage(101, data))
        }

        fun load(from: String) = controller.load()
    }

    interface InterstitialListener {
        fun onLoaded()
        fun onAdClicked()
        fun onFailedToLoad(adError: AdLoadError)
        fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo?, unitId: String)
        fun onShown(showed: Boolean)
        fun onAdDismissed()
    }

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only the first live activity created while none is held becomes the tracked one.
            if (currentActivity == null && !(activity.isDestroyedCompat)) {
                currentActivity = activity
            }
        }

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {
            // The ad's activity finishing without a dismiss callback still counts as a dismissal
            if (activity == currentActivity && activity.isFinishing) {
                // dismissed stops a second report when the ad's own dismiss callback has already
                // run.
                if (!dismissed) {
                    dismissed = true
                    MainThreadExecutor.handler.postDelayed(
                        ui.UiRunnable(this@InterstitialAdController, 3), 10L
                    )
                }
                // The callbacks unregister themselves and drop the activity reference once it
                // finishes, whether or not a dismissal was posted.
                activity.application.unregisterActivityLifecycleCallbacks(this)
                currentActivity = null
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }
}
