package handlers

import android.os.CountDownTimer
import com.dalvevan.samsung.remote.ui.SplashActivity

/**
 * The splash screen's longest wait: when [millis] have passed, the splash moves on to the next page.
 */
class SplashTimer(private val activity: SplashActivity, millis: Long) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.stopJumpTimer("timer finished")
        activity.jumpToNextPage("timer finished")
    }
}
