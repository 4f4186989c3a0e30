package app.reward

import android.os.Bundle
import android.view.View
import app.core.AnalyticsLogger
import app.ui3.InterstitialAdLoader
import app.ui3.RewardAd
import app.util.LoadingTimeoutTask
import device.ViewUtils

/**
 * Trigger a listener or refresh the loading screen
 */
class LandingRunnable(
    val type: Int,
    val target: Any?,
    val payload: Any?,
    // allows showing the loading page during the one-hour loading stage
    val flag: Boolean
): Runnable {

    /**
     * Throws ClassCastException unless target is a RewardFragment and payload is a RewardStage or
     * null.
     */
    private fun onEffectChange() {
        val loadingStatus = flag
        val reward = target as RewardAd
        RewardAd.log("loadingStatus_triggered_ableDuringLoading:$loadingStatus")
        // Skip during the 24-hour loading stage, and during the one-hour loading stage unless the flag allows it
        val stage = reward.currentStage
        when (stage) {
            RewardAd.RewardStage.REWARD_LOADING_24_HOUR -> {
                RewardAd.log("loadingStatus_currentStage:$stage return due to stage is not support to do this")
                return
            }
            RewardAd.RewardStage.REWARD_LOADING_ONE_HOUR -> {
                if (!loadingStatus) {
                    RewardAd.log("loadingStatus_currentStage:$stage return due to stage is not support to do this")
                    return
                }
            }
            else -> {}
        }
        // Records the stage being replaced before it is overwritten below.
        if (reward.previousStage != stage) {
            reward.previousStage = stage
        }
        // A null payload leaves the stage null.
        reward.currentStage = payload as RewardAd.RewardStage?
        RewardAd.log("loadingStatus_currentStage:${reward.currentStage}")
        // Without a binding the stage is still changed, but no timeout is posted and nothing is
        // shown.
        val mBinding = reward.binding ?: return
        reward.adRequestTime = System.currentTimeMillis()
        // loading screen is presented to the user
        reward.getMainHandler().postDelayed(LoadingTimeoutTask(reward, 10), 2000)
        reward.loadFinished = false
        // Track loading screen displayed
        AnalyticsLogger.logEvent("reward_interstitial_loading_page_display", null)
        mBinding.partRewardLoading.visibility = View.VISIBLE
        val paw = mBinding.rewardLoading
        ViewUtils.startRotation(paw, 1000L)
        // Start interstitial ad loading after making loading visible to user.
        val ctx = reward.context
        if (ctx != null) {
            reward.activity?.runOnUiThread(
                InterstitialAdLoader(reward, false, ctx)
            )
        }
    }

    private fun onOptionSelected() {
        val host = target as VerticalScrollListener
        host.onVerticalScrollEvent(flag, payload as Bundle?)
    }
    /**
     * Type 0 forwards flag and payload to the scroll listener; every other type refreshes the
     * loading stage.
     */
    override fun run() {
        when (type) {
            0 -> onOptionSelected()
            else -> onEffectChange()
        }
    }

}
