/*
 * Runnable that moves the reward page out of its loading state after a reward result. If getOne is
 * true it shows the first-reward success layout. Otherwise, if secondComplete is true, it shows
 * the second-reward success layout. If neither is true, it posts RewardLandingRunnable on the UI
 * thread and stops. Both success paths allow back, load the countdown from remainingMs and then
 * start countDownTimer. Nothing happens if the fragment is detached or its binding is null.
 */
package app.ui3

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AnalyticsLogger
import com.adjust.sdk.RewardLandingRunnable
import com.dalvevan.samsung.remote.R
import androidx.core.content.res.ResourcesCompat

class RewardUpdateTask(private val fragment: RewardAd, private val getOne: Boolean, private val secondComplete: Boolean) : Runnable {
    override fun run(){
        val thisActivity = fragment
        // A detached fragment has no context, so the resource and string lookups below would throw
        // IllegalStateException.
        if (thisActivity.isAdded){
            RewardAd.log("userGetReward_currentStage:${thisActivity.currentStage} getOne:$getOne secondComplete:$secondComplete")
            thisActivity.binding?.apply {
                // The loading part is hidden on every path, including the landing path that
                // returns early.
                partRewardLoading.visibility = View.GONE
                // The timer is taken once here and started only at the end of the two success
                // paths. The landing path returns before it starts.
                val counterTimer = thisActivity.countDownTimer
                val time = thisActivity.remainingMs
                if (getOne){
                    AnalyticsLogger.logEvent("get_one_reward_page_display", null)
                    // Back becomes allowed only once a reward is shown. BackKeyListener passes
                    // key-up back events to onBackPressed, which decides based on this flag.
                    thisActivity.ableBack = true
                    rewardBgSuccess.visibility = View.VISIBLE
                    rewardBack.visibility = View.VISIBLE
                    rewardDescriptionTitle.visibility = View.VISIBLE
                    // A zero radius with a transparent color removes any shadow that the earlier
                    // state left on the title.
                    rewardDescriptionTitle.setShadowLayer(0F, 0F,0F, Color.TRANSPARENT)
                    rewardDescriptionTitle.setTypeface(thisActivity.context?.let { ResourcesCompat.getFont(it, R.font.medium) }, Typeface.BOLD)
                    rewardDescription.visibility = View.VISIBLE
                    rewardSubDescription.visibility = View.GONE
                    rewardTips.visibility = View.INVISIBLE
                    (rewardDescriptionTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.33f
                    (rewardDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.33f
                    (rewardSubDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
                    rewardStatusIv.setImageDrawable(ResourcesCompat.getDrawable(thisActivity.resources, R.drawable.ic_reward_succ_2, null))

                    rewardDescriptionTitle.text = thisActivity.getString(R.string.reward_success_upper)
                    rewardDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, thisActivity.resources.getDimensionPixelSize(R.dimen.ts_24sp).toFloat())
                    rewardDescription.text = thisActivity.getString(R.string.get_one_free_reward)
                    // remainingMs is truncated to whole seconds. For example, 15999 ms shows 15.
                    thisActivity.updateCountdown((time / 1000).toInt())
                    rewardBtnContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, thisActivity.resources.getDimensionPixelSize(R.dimen.ts_16sp).toFloat())
                    // This clears any icons on the button text, so the success button shows text
                    // only.
                    rewardBtnContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else{
                    // This path mirrors the getOne layout with second-reward strings, but it
                    // leaves the sub-description bias unchanged.
                    if (secondComplete) {
                        AnalyticsLogger.logEvent("secondary_reward_get_page_display", null)
                        thisActivity.ableBack = true
                        rewardBgSuccess.visibility = View.VISIBLE
                        rewardBack.visibility = View.VISIBLE
                        rewardDescriptionTitle.visibility = View.VISIBLE
                        rewardDescriptionTitle.setShadowLayer(0F, 0F, 0F, Color.TRANSPARENT)
                        rewardDescriptionTitle.setTypeface(thisActivity.context?.let { ResourcesCompat.getFont(it, R.font.medium) }, Typeface.BOLD)
                        rewardDescription.visibility = View.VISIBLE
                        rewardSubDescription.visibility = View.GONE
                        rewardTips.visibility = View.INVISIBLE
                        (rewardDescriptionTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.33f
                        (rewardDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.33f
                        rewardStatusIv.setImageDrawable(ResourcesCompat.getDrawable(thisActivity.resources, R.drawable.ic_reward_succ_2, null))
                        rewardDescriptionTitle.text = thisActivity.getString(R.string.get_reward2)
                        rewardDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, thisActivity.resources.getDimensionPixelSize(R.dimen.ts_24sp).toFloat())
                        rewardDescription.text = thisActivity.getString(R.string.get_one_free_reward_second)
                        thisActivity.updateCountdown((time / 1000).toInt())
                        rewardBtnContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, thisActivity.resources.getDimensionPixelSize(R.dimen.ts_16sp).toFloat())
                        rewardBtnContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                    else {
                        // If the fragment has no activity, the landing runnable is never posted.
                        // The return also skips starting the timer.
                        thisActivity.activity?.runOnUiThread(RewardLandingRunnable(1, thisActivity, false))
                        return
                    }
                }
                // The timer starts last, after the countdown text has been set from the same
                // remaining time.
                counterTimer.start()
            }
        }
    }
}
