/*
 * Drives an open ad's shared AdState through its show. Showing sets isShowing, which makes canShow
 * false, and dismissal clears the ad and isShowing before reporting true to resultCallback.
 */
package ad.mediation

import adsdk.AdError2
import adsdk.AdResponseInfo
import adsdk.AdValue
import adsdk.AdError2.AdErrorCode
import appopen.OpenAdEventCallback

class FullScreenCallback(
    private val state: AdState,
    private val resultCallback: (Any?) -> Unit,
    private val shownCallback: () -> Unit,
    private val clickCallback: () -> Unit,
    private val paidCallback: ((AdValue, AdResponseInfo?, String) -> Unit)?
) : OpenAdEventCallback {

    override fun onAdShowedFullScreenContent() {
        state.isShowing = true
        shownCallback()
    }

    override fun onAdDismissedFullScreenContent() {
        state.loadedAd = null
        state.isShowing = false
        resultCallback(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError2) {
        // An ad that failed only because the app was in the background is kept for a later show
        if (adError.code != AdErrorCode.APP_NOT_FOREGROUND) {
            state.loadedAd = null
        }
        // resultCallback receives the AdError2 itself, so callers tell a failure from a dismissal
        // by its type.
        resultCallback(adError)
    }

    override fun onAdPaid(adValue: AdValue) {
        // The response info is read at call time, so it is null once a dismissal or a
        // non-background failure has cleared the ad.
        paidCallback?.invoke(adValue, state.loadedAd?.responseInfo, state.unitId)
    }

    override fun onAdClicked() {
        clickCallback()
    }
}
