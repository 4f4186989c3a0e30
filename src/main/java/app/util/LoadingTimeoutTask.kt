package app.util

import android.view.View
import app.ui3.RewardAd
import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding

/**
 * Kind 10: the reward loading page has shown long enough, so its back button appears. Kind 9: a
 * cast screen has closed, so the mini player is matched to the cast state again. Kind 11: the apps
 * page was left a moment ago, so its banner is put away until the next resume.
 */
class LoadingTimeoutTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) {
            (target as RewardAd).binding?.rewardBack?.visibility = View.VISIBLE
        } else if (kind == 9) {
            (target as MiniPlayerView).updateVisibility(false)
        } else if (kind == 11) {
            (target as FragmentAppsBinding).appsBannerAdView.visibility = View.GONE
        }
    }
}
