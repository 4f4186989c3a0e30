package ad.mediation

import android.app.Activity

/** Kind 0 shows the session's reward interstitial; the reward it reports goes to the session's callback. */
class AdTask(private val kind: Int, private val session: FullScreenAdSession, private val activity: Activity) : Runnable {
    override fun run() {
        if (kind == 0) {
            session.ad?.show(activity) { session.callback?.rewardEarned = true }
        }
    }
}
