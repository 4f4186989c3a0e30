package app.util

import android.view.View
import app.ui3.RewardAd

/** Kind 10: the reward loading page has shown long enough, so its back button appears. */
class LoadingTimeoutTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) {
            (target as RewardAd).binding?.rewardBack?.visibility = View.VISIBLE
        }
    }
}
