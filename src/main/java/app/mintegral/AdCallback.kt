package app.mintegral

import app.ui3.AdLoadHandler

/** Carries the reward interstitial's show result, reward and close to the reward dialog that loaded it. */
class AdCallback {
    var listener: AdLoadHandler? = null
    /** Set by AdTask when the ad reports the reward. */
    var rewardEarned = false

    fun onAdShowResult(shown: Boolean) {
        listener?.fragment?.onAdShowResult(shown)
    }

    fun onAdClosed() {
        listener?.fragment?.onAdClosed(rewardEarned)
    }
}
