/*
 * Loads one adaptive banner per unit key and keeps it until an event callback clears bannerAd.
 * load() records the caller's callbacks, then either hands back a held banner or starts one
 * request at a time. The load listener attaches BannerAdEventCallback and BannerRefreshCallback,
 * which report back through the controller's current listener and callbacks.
 */
package ad.mediation

import adsdk.AdLoadError
import adsdk.AdLoadListener
import adsdk.AdResponseInfo
import adsdk.AdValue
import analytics.AdConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import banner.Banner
import banner.BannerRequest
import banner.BannerSize
import app.firetv.remote.TaskRunner

class BannerAdController(val key: String) {

    var bannerAd: Banner? = null
    private var loading = false
    var paidCallback: ((AdValue, AdResponseInfo?, String) -> Unit)? = null
    var listener: BannerListener? = null
    var refreshCallback: ((Banner?) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun load(
        activity: Activity,
        paidCallback: ((AdValue, AdResponseInfo?, String) -> Unit)?,
        collapsible: Boolean?,
        listener: BannerListener?,
        refreshCallback: ((Banner?) -> Unit)?
    ) : Boolean {
        // The callbacks are replaced on every call, even one that returns early, so events from a
        // banner already loading go to the latest caller.
        this.paidCallback = paidCallback
        this.listener = listener
        this.refreshCallback = refreshCallback
        if (bannerAd != null) {
            refreshCallback?.invoke(bannerAd)
            return true
        }
        // Returns false while a request is in flight; a true result means a banner was handed over
        // or a request was started.
        if (loading) return false
        loading = true
        val mediationGroup = PamHelper.getTargetMediationGroup("banner", key)
        // Width is the screen width in dp, truncated: 1080 px at density 2.75 gives 392.7, so 392.
        val adSize = BannerSize.adaptive(
            activity,
            (activity.resources.displayMetrics.widthPixels / (activity.resources.displayMetrics.density)).toInt()
        )
        // Targeting is added only when the mediation group's key is non-empty.
        val requestBuilder = if (mediationGroup.first.isEmpty()) {
            BannerRequest.Builder(key, adSize)
        } else BannerRequest.Builder(key, adSize).addTargeting(mediationGroup.first, mediationGroup.second)

        // A null collapsible sends no extras; true maps to top and false to bottom.
        collapsible?.let {
            val extras = Bundle()
            extras.putString("collapsible", if (collapsible) "top" else "bottom")
            requestBuilder.setExtras(extras)
        }

        val adRequest = requestBuilder.build()
        Banner.load(adRequest, object : AdLoadListener {
            override fun onAdFailedToLoad(adError: AdLoadError) {
                // The banner failed to load.
                Log.e(TAG, "onAdFailedToLoad adError=${adError.message}", null)
                bannerAd = null
                // This reads the property rather than the parameter, so the latest caller's
                // refreshCallback is told of the failure with null.
                this@BannerAdController.refreshCallback?.invoke(null)
                loading = false
            }

            override fun onAdLoaded(loadedBanner: Any?) {
                // The banner loaded successfully.
                val loadedBanner = loadedBanner as Banner
                loading = false
                val responseInfo = loadedBanner.responseInfo
                loadedBanner.setAdEventCallback(
                    BannerAdEventCallback(activity, this@BannerAdController, responseInfo)
                )
                loadedBanner.setBannerAdRefreshCallback(BannerRefreshCallback(this@BannerAdController))
                // bannerAd is set before the TaskRunner is posted, so the task and any later
                // load() call see the new banner.
                bannerAd = loadedBanner
                activity.runOnUiThread(
                    TaskRunner(6, this@BannerAdController, loadedBanner)
                )
                val number = PamHelper.getMediationGroupName(responseInfo)
                val bundle = bundleOf("source" to number)
                AdConfig.logEvent(bundle, "user_ad_request_admob_mediation_info")
            }
        })
        return true
    }


    /**
     * Callers must handle click, failure, close and impression; shown and dismissed default to
     * doing nothing.
     */
    abstract class BannerListener {
        abstract fun onClicked()
        abstract fun onFailed()
        abstract fun onClosed()
        abstract fun onImpression()

        open fun onShown() {}

        open fun onDismissed() {}
    }

    companion object {
        private const val TAG = "BannerAdController"
    }
}
