package app.handlers

import app.core.RateManager
import com.dalvevan.samsung.remote.ui.MainActivity

/**
 * Posted by MainActivity when a connect ended without an interstitial: offers the custom rating
 * (stage one), as a cast start does. Only kind 9 is posted.
 */
class BoostSamsungRunnable(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        RateManager.showCustomRate(activity, activity.supportFragmentManager, true, "STAGE_ONE")
    }
}
