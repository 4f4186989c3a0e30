/*
 * Moves a RewardAd fragment to the one-hour watch-video stage and redraws its reward landing
 * views. It records the stage change and start time on the fragment, then shows the back view,
 * hides the loading part and picks one of two layouts from the remote config value
 * reward_guide_ui_switch. "GIFT", matched after uppercasing and so regardless of case, gives the
 * coin-offer layout that asks the user to watch an ad. Any other value gives the success layout
 * with a start-using button. Because it changes views, it has to run on the main thread.
 */
package app.ui3

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalvevan.samsung.remote.R

import app.core.AnalyticsLogger
import androidx.core.content.res.ResourcesCompat

import remote.market.config.ConfigManager

/**
 * Handles updating UI elements on the reward landing dialog after an ad watch event.
 */
class RewardLandingUiUpdater(
    private val fragment: RewardAd,
    private val showOverlayBack: Boolean
) : Runnable {

    override fun run() {
        // The check comes first, so a fragment that has left its host gets no stage change at all.
        if (!fragment.isAdded()) return

        // previousStage is copied before currentStage is overwritten, so the old stage stays
        // readable.
        fragment.stageStartTime = System.currentTimeMillis()
        fragment.previousStage = fragment.currentStage
        fragment.currentStage = RewardAd.RewardStage.REWARD_ONE_HOUR_WATCH_VIDEO
        RewardAd.log("userGoWatchOne_currentStage:" + fragment.currentStage)
        fragment.watchPending = false

        // The stage fields are updated even when the binding is null; only the view work is
        // skipped.
        val b = fragment.binding ?: return

        // With showOverlayBack the back view appears at once. Otherwise a view that is not yet
        // visible is hidden and revealed two seconds later through the main handler. A view that
        // is already visible is left alone.
        if (showOverlayBack) {
            b.rewardBack.visibility = View.VISIBLE
        } else if (b.rewardBack.getVisibility() != View.VISIBLE) {
            b.rewardBack.visibility = View.INVISIBLE
            fragment.getMainHandler().postDelayed({ b.rewardBack.visibility = View.VISIBLE }, 2000)
        }
        b.partRewardLoading.visibility = View.GONE

        // Gift banner display mode
        val color = ConfigManager.getString("reward_guide_ui_switch").uppercase()
        if (color.equals("GIFT")) {
            // The flag passed to logRewardGuideDisplay is false for the gift layout and true for
            // the other; nothing is logged when rewardSource is null.
            fragment.rewardSource?.let { AnalyticsLogger.logRewardGuideDisplay(it, false) }
            b.rewardBgSuccess.visibility = View.VISIBLE
            b.rewardDescriptionTitle.visibility = View.VISIBLE
            b.rewardDescriptionTitle.setShadowLayer(3f, 0f, 6f, ResourcesCompat.getColor(fragment.resources, 2131099731, null))
            b.rewardDescriptionTitle.setTypeface(fragment.context?.let { ResourcesCompat.getFont(it, 2131296256) }, Typeface.BOLD)
            b.rewardDescription.visibility = View.VISIBLE
            b.rewardSubDescription.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the tips view's space in the layout.
            b.rewardTips.visibility = View.INVISIBLE
            (b.rewardDescriptionTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.13f
            (b.rewardDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.13f
            (b.rewardSubDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.44f
            b.rewardStatusIv.setImageDrawable(ResourcesCompat.getDrawable(fragment.resources, R.drawable.popup_get_active, null))
            b.rewardDescriptionTitle.text = fragment.getString(R.string.reward_get_your_free_coins)
            b.rewardDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelSize(R.dimen.x30).toFloat())
            b.rewardDescription.text = fragment.getString(R.string.reward_get_your_free_coins_one)
            b.rewardSubDescription.text = fragment.getString(R.string.reward_watch_ad_for_one_hour_access)
            b.rewardBtnContent.text = fragment.getString(R.string.to_watch_ad)
            b.rewardBtnContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelSize(R.dimen.x20).toFloat())
            // The same views serve both layouts, so this clears a left icon that the other branch
            // may have set on the button.
            b.rewardBtnContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            fragment.rewardSource?.let { AnalyticsLogger.logRewardGuideDisplay(it, true) }
            b.rewardBgSuccess.visibility = View.GONE
            b.rewardDescriptionTitle.visibility = View.VISIBLE
            // A zero radius removes the shadow that the gift layout adds to the title.
            b.rewardDescriptionTitle.setShadowLayer(0f, 0f, 0f, 0)
            b.rewardDescriptionTitle.setTypeface(fragment.context?.let { ResourcesCompat.getFont(it, 2131296257) }, Typeface.BOLD)
            // Both description lines are GONE here, so they take no space, and only the title and
            // the tips show text.
            b.rewardDescription.visibility = View.GONE
            b.rewardSubDescription.visibility = View.GONE
            b.rewardTips.visibility = View.VISIBLE
            (b.rewardDescriptionTitle.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
            (b.rewardDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.44f
            (b.rewardSubDescription.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
            b.rewardStatusIv.setImageDrawable(ResourcesCompat.getDrawable(fragment.resources, R.drawable.pop_get_success, null))
            b.rewardDescriptionTitle.text = fragment.getString(R.string.success_ad_for_one_hour_access)
            b.rewardDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelSize(R.dimen.x25).toFloat())
            b.rewardBtnContent.text = fragment.getString(R.string.reward_start_using)
            b.rewardBtnContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelSize(R.dimen.x17).toFloat())
            b.rewardBtnContent.setCompoundDrawablesWithIntrinsicBounds(fragment.resources.getDrawable(R.drawable.gft_lane_ic_nheoh), null, null, null)
        }
    }
}
