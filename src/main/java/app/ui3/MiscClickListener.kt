/*
 * Handles clicks for seven targets; the action passed at construction picks both the branch and
 * the cast of the target, and any action outside 0 to 5 hides the web browser's quick cast. Only
 * the reward branch keeps state. It acts when the remote config flag reward_clickable_area is
 * false and the screen is in one of two watch-video stages, and it moves each of those stages to
 * its own loading stage.
 */
package app.ui3

import android.view.View
import app.core.AnalyticsLogger
import app.core.DeviceInfoReporter
import util.MarketLauncher
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.dalvevan.samsung.remote.databinding.ActivityCastImageBinding
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.CastImageActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.RemoteFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import remote.market.config.ConfigManager

class MiscClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // MiniPlayerView
                (target as MiniPlayerView).togglePlayback()
            }
            1 -> {
                // RewardFragment (areaResponseWatchAdInline)
                val rewardFragment = target as RewardAd
                // When the flag is true, this click does nothing at all.
                if (!ConfigManager.getBoolean("reward_clickable_area")) {
                    val stage = rewardFragment.currentStage
                    when (stage) {
                        RewardAd.RewardStage.REWARD_ONE_HOUR_WATCH_VIDEO -> {
                            // All pending callbacks and messages on both handlers are cleared
                            // before loading starts, so nothing queued earlier runs after the
                            // stage changes.
                            rewardFragment.firstHandler.removeCallbacksAndMessages(null)
                            rewardFragment.secondHandler.removeCallbacksAndMessages(null)
                            AnalyticsLogger.logEvent("click_reward_guide_page_watch_button", null)
                            RewardAd.startLoading(rewardFragment, RewardAd.RewardStage.REWARD_LOADING_ONE_HOUR)
                        }
                        RewardAd.RewardStage.REWARD_24_HOUR_WATCH_VIDEO -> {
                            rewardFragment.firstHandler.removeCallbacksAndMessages(null)
                            rewardFragment.secondHandler.removeCallbacksAndMessages(null)
                            AnalyticsLogger.logEvent("click_secondary_page_unlock_button", null)
                            RewardAd.startLoading(rewardFragment, RewardAd.RewardStage.REWARD_LOADING_24_HOUR)
                        }
                        else -> {
                            // Taps in any other stage start nothing and only log the current
                            // stage.
                            RewardAd.log("click_areaResponseWatchAdInline_repeat_currentStage:${rewardFragment.currentStage}")
                        }
                    }
                }
            }
            2 -> {
                // CastImageActivity (previous page)
                val activity = target as CastImageActivity
                // The flag is set before currentItem changes, so it is already true when
                // ViewPager2 reports the page change. From position 0, the request for -1 is
                // clamped to page 0 by ViewPager2.
                activity.allowPageCallback = true
                activity.binding.let { (it as ActivityCastImageBinding).vpImages }.currentItem = activity.currentPosition - 1
            }
            3 -> {
                // ConnectActivity (contact us)
                val url = DeviceInfoReporter.getDeviceInfo()
                MarketLauncher.openLink((target as ConnectActivity), url)
                AnalyticsLogger.logEvent("contact_us", bundleOf(Pair("source", "connect")))
            }
            4 -> {
                // CastFragment
                (target as CastFragment).requestMediaPermission(true)
            }
            5 -> {
                // RemoteFragment
                (target as RemoteFragment).switchMode(v)
            }
            else -> {
                // WebBrowseActivity (default)
                val activity = target as WebBrowseActivity
                activity.hideQuickCast()
            }
        }
    }
}
