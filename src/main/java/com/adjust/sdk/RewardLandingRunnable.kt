/*
 * A Runnable with two jobs, selected by opCode. Code 0 passes flag to ActivityHandler.setEnabled.
 * Any other code moves a RewardAd into the REWARD_24_HOUR_WATCH_VIDEO stage and restyles its views
 * for it, and in that branch flag instead decides whether the back button shows at once or after a
 * delay. Because the reward branch changes views, it has to run on the thread that owns them.
 */
package com.adjust.sdk

import app.core.AnalyticsLogger
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui3.RewardAd

// opCode 0 toggles the activity handler; any other value shows the 24-hour reward landing state.
class RewardLandingRunnable(
    val opCode: Int,
    val target: Any?,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        // Every code except 0 takes the reward branch, and both of that branch's exits return
        // before the setEnabled call at the end.
        if (opCode != 0) {
            val ad = target as RewardAd
            if (ad.isAdded) {
                AnalyticsLogger.logEvent("secondary_reward_guide_page_display", null)
                // The order matters here. The start time is stamped first, and previousStage
                // copies currentStage before it is overwritten; swapping those two assignments
                // would leave both fields holding REWARD_24_HOUR_WATCH_VIDEO.
                ad.stageStartTime = System.currentTimeMillis()
                ad.ableBack = false
                ad.previousStage = ad.currentStage
                ad.currentStage = RewardAd.RewardStage.REWARD_24_HOUR_WATCH_VIDEO
                RewardAd.log("userGoWatch24_currentStage:" + ad.currentStage)
                val binding = ad.binding
                // Without a binding, the stage fields above are still updated, but no view
                // changes.
                if (binding != null) {
                    binding.rewardBgSuccess.setVisibility(View.VISIBLE)
                    // flag shows the back button at once; otherwise an already visible one is left
                    // alone, and a hidden one stays INVISIBLE, keeping its layout space, with
                    // its showing posted 2000 ms later.
                    if (flag) {
                        binding.rewardBack.setVisibility(View.VISIBLE)
                    } else if (binding.rewardBack.getVisibility() != View.VISIBLE) {
                        binding.rewardBack.setVisibility(View.INVISIBLE)
                        ad.getMainHandler().postDelayed(
                            { binding.rewardBack.setVisibility(View.VISIBLE) },
                            2000L,
                        )
                    }
                    // The title goes GONE and frees its space, while the description pair stays
                    // shown.
                    binding.partRewardLoading.setVisibility(View.GONE)
                    binding.rewardDescriptionTitle.setVisibility(View.GONE)
                    binding.rewardDescription.setVisibility(View.VISIBLE)
                    binding.rewardSubDescription.setVisibility(View.VISIBLE)
                    // rewardTips becomes INVISIBLE, so it keeps its place in the layout. Below it,
                    // a bias of 0.0 puts the title at the start of its constrained span, and 0.33
                    // places each description about a third of the way into its free space.
                    binding.rewardTips.setVisibility(View.INVISIBLE)
                    (binding.rewardDescriptionTitle
                        .getLayoutParams() as ConstraintLayout.LayoutParams).verticalBias = 0.0f
                    (binding.rewardDescription
                        .getLayoutParams() as ConstraintLayout.LayoutParams).verticalBias = 0.33f
                    (binding.rewardSubDescription
                        .getLayoutParams() as ConstraintLayout.LayoutParams).verticalBias = 0.33f
                    // The drawable and the three strings come from fixed resource ids, and passing
                    // a null theme loads the drawable without theme attributes.
                    binding.rewardStatusIv
                        .setImageDrawable(
                            ResourcesCompat
                                .getDrawable(ad.getResources(), 2131231218, null),
                        )
                    binding.rewardDescription.setText(ad.getString(2131820961))
                    binding.rewardSubDescription.setText(ad.getString(2131820950))
                    binding.rewardBtnContent.setText(ad.getString(2131820969))
                    // The pixel size from getDimensionPixelSize is applied unscaled.
                    binding.rewardBtnContent
                        .setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ad
                                .getResources()
                                .getDimensionPixelSize(2131165505)
                                .toFloat(),
                        )
                    // Clearing all four compound drawables leaves the button content as text only.
                    binding.rewardBtnContent
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                return
            }
            // Reached when the ad is not added: nothing is logged, no stage changes, and
            // ActivityHandler is not touched.
            return
        }
        (target as ActivityHandler).setEnabled(flag)
    }
}
