package ads

import ad.mediation.NativeAdController
import ad.mediation.PamHelper
import adsdk.AdLoadError
import adsdk.AdResponseInfo
import adsdk.AdValue
import android.app.Activity
import app.ads.AdManager
import app.ads.AdRevenueTracker
import app.ads.NativeManager
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import nativead.NativeContent

/**
 * Native ads of the App page (AdLoader serves Connect, AdManager.loadAdOnly Mirror): a load goes
 * through the page's NativeAdController and its result to NativeManager's listeners under the
 * page name; onResult gets whether an ad came.
 */
object NativeAdManager {
    enum class LoadOrigin { ORIGIN_LOAD, ORIGIN_TRIGGER }

    /** A native ad is wanted only while ads are on and the activity is alive. */
    fun canShow(activity: Activity?, fromUser: Boolean): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed && AdManager.isAdReady()
    }

    fun load(activity: Activity, origin: LoadOrigin, onResult: ((Boolean) -> Any?)?) {
        load(activity, "App", AdManager.connectNativeAdSecond, onResult)
    }

    fun load(activity: Activity, page: String, controller: NativeAdController, onResult: ((Boolean) -> Any?)?) {
        if (!canShow(activity, false)) {
            onResult?.invoke(false)
            return
        }
        controller.load(NativeContent.VideoOptions(true), object : NativeAdController.NativeListener {
            override fun onImpression() {}

            override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo, key: String) {
                AdRevenueTracker.trackImpressionRevenue(adValue, responseInfo, "native_$page")
                PamHelper.updateLastValue(PamHelper.paidRevenueInSeconds(adValue.valueMicros), "native", key)
            }

            override fun onLoaded(ad: NativeAd) {
                NativeManager.clearNative()
                NativeManager.nativeAd = ad
                NativeManager.listeners.forEach { it.onResult(page, true, ad) }
                onResult?.invoke(true)
            }

            override fun onFailedToLoad(adError: AdLoadError) {
                NativeManager.listeners.forEach { it.onResult(page, false, null) }
                onResult?.invoke(false)
            }

            override fun onAdClicked() {}
        })
    }
}
