/*
 * Records an open-ad load result in the shared AdState: success stores the ad, clears isLoading
 * and counts the load, while failure only clears isLoading.
 */
package ad.mediation

import adsdk.AdLoadError
import adsdk.AdLoadListener
import analytics.AdConfig
import androidx.core.os.bundleOf
import appopen.OpenAd

class AdLoadCallback(
    private val state: AdState,
    private val onResult: (Any?) -> Unit
) : AdLoadListener {

    override fun onAdFailedToLoad(adError: AdLoadError) {
        state.isLoading = false
        // onResult gets the AdLoadError here and true on success, so callers tell the two apart by
        // the value's type.
        onResult(adError)
    }

    override fun onAdLoaded(loadedAd: Any?) {
        val loadedAd = loadedAd as OpenAd
        val info = loadedAd.responseInfo
        val number = PamHelper.getMediationGroupName(info)
        AdConfig.logEvent(bundleOf("source" to number), "user_ad_request_admob_mediation_info")
        state.loadedAd = loadedAd
        state.isLoading = false
        state.loadCount++
        onResult(true)
    }
}
