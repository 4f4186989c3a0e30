/*
 * Reports a native ad's load result to the listener, logging the mediation group of each loaded ad
 * first.
 */
package ad.mediation

import adsdk.AdLoadError
import analytics.AdConfig
import androidx.core.os.bundleOf
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import nativead.NativeLoadListener

class NativeLoadCallback(
    private val listener: NativeAdController.NativeListener,
    private val owner: NativeAdController
) : NativeLoadListener {

    override fun onAdFailedToLoad(adError: AdLoadError) {
        listener.onFailedToLoad(adError)
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val info = ad.responseInfo
        val number = PamHelper.getMediationGroupName(info)
        AdConfig.logEvent(bundleOf("source" to number), "user_ad_request_admob_mediation_info")
        // The listener gets the ad before its event callback is attached, so that callback is in
        // place only once onLoaded returns.
        listener.onLoaded(ad)
        ad.setAdEventCallback(
            NativeAdEventCallback(listener, info, owner)
        )
    }
}
