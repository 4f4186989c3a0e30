/*
 * Starts one native-ad request for each load() call, with no caching or in-flight guard. The
 * loaded ad and its events go straight to the caller's NativeListener through NativeLoadCallback
 * and NativeAdEventCallback.
 */
package ad.mediation

import adsdk.AdLoadError
import adsdk.AdResponseInfo
import adsdk.AdValue
import adsdk.CornerPosition
import android.annotation.SuppressLint
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import nativead.NativeContent
import nativead.NativeLoader
import nativead.NativeRequest

class NativeAdController(val key: String) {

    @SuppressLint("MissingPermission")
    fun load(videoOptions: NativeContent.VideoOptions, listener: NativeListener) {

        var adOptionsPosition : CornerPosition

        adOptionsPosition =  CornerPosition.TOP_LEFT

        val mediationGroup = PamHelper.getTargetMediationGroup("native", key)
        val requestBuilder = NativeRequest.Builder(key, listOf(NativeContent.Format.NATIVE))
        // Targeting is added only when the mediation group's key is non-empty.
        if (mediationGroup.first.isNotEmpty())
            requestBuilder.addTargeting(mediationGroup.first, mediationGroup.second)
        requestBuilder.applyDefaults()
        requestBuilder.setVideoOptions(videoOptions)
        // Each call builds a new callback, so overlapping loads each reach the listener passed
        // with them.
        NativeLoader.load(requestBuilder.build(), NativeLoadCallback(listener, this))
    }

    interface NativeListener {
        fun onImpression()
        fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo, key: String)
        fun onLoaded(ad: NativeAd)
        fun onFailedToLoad(adError: AdLoadError)
        fun onAdClicked()
    }
}
