package ad.mediation

import adsdk.AdLoadError
import analytics.AdConfig
import androidx.core.os.bundleOf
import ads_mobile_sdk.sj1
import nativead.NativeLoadListener

/**
 * Logs the mediation group of each loaded native ad, then hands the ad to the listener. Failures
 * pass straight through.
 */
class NativeLoadCallback(
    private val listener: NativeAdController.NativeListener,
    private val owner: NativeAdController
) : NativeLoadListener {

    override fun onAdFailedToLoad(adError: AdLoadError) {
        listener.onFailedToLoad(adError)
    }

    override fun onNativeAdLoaded(ad: sj1) {
        val info = ad.responseInfo
        val number = MediationHelper.getMediationGroupName(info)
        AdConfig.logEvent(bundleOf("source" to number), "user_ad_request_admob_mediation_info")
        // The listener receives the ad before its event callback is attached.
        listener.onLoaded(ad)
        ad.setAdEventCallback(
            NativeAdEventCallback(listener, info, owner)
        )
    }
}
