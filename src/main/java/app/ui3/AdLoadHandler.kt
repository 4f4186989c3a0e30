/*
 * Decides when a loaded reward ad moves on. If the dialog is showing, it resets the retry count
 * and posts BackgroundTask action 7 once the rest of delayMs has passed since the request.
 */
package app.ui3

import android.content.Context
import app.core.AnalyticsLogger
import cast.m3u8.BackgroundTask

class AdLoadHandler(val fragment: RewardAd, val context: Context) {

    fun onAdLoaded(fromCache: Boolean) {
        val thisActivity = fragment
        RewardAd.log("onAdLoaded_currentStage:${thisActivity.currentStage} isCache:$fromCache ")
        val dialog = thisActivity.dialog
        if (dialog?.isShowing != true) {
            RewardAd.log("onAdLoaded_currentStage:${thisActivity.currentStage} isShowing false so return")
            return
        }
        if (!fromCache) {
            AnalyticsLogger.logEvent("reward_interstitial_request_success", null)
        }
        thisActivity.retryCount = 0
        // A negative adRequestTime means no request time was recorded, so elapsed becomes -1.
        val elapsedTime = if (thisActivity.adRequestTime < 0) -1L else System.currentTimeMillis() - thisActivity.adRequestTime
        // The delay is delayMs minus elapsed, floored at 0. For example, 3000 minus 1200 gives
        // 1800 ms, and 3000 minus 5000 gives 0, which runs at once.
        thisActivity.getMainHandler().postDelayed(
            BackgroundTask(fragment, 7),
            thisActivity.delayMs.minus(elapsedTime).takeIf { it >= 0 } ?: 0L
        )
    }
}
