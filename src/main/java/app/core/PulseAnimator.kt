/*
 * Pulses a view by scaling it slightly down and back every two seconds. A Timer fires immediately
 * and then every 2000 ms on its own thread. Each tick hops to the main thread, where one
 * AnimatorSet, built and filled lazily, is started again. The timer and the set live on the
 * instance, so calling startPulse again resets the timer but reuses the set.
 */
package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.CycleInterpolator
import device.MainThreadExecutor
import java.util.Timer
import java.util.TimerTask

class PulseAnimator {
    var animatorSet: AnimatorSet? = null
    var timer: Timer? = null

    /**
     * @param isSmall false :Scale:1F,0.97F
     * true: Scale:0.9F,0.87F
     */
    fun startPulse(view: View, isSmall: Boolean) {
        // Cancelling the old timer first keeps at most one timer per instance ticking.
        timer?.cancel()
        timer?.purge()
        timer = null
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Once the view's screen is destroyed, the timer ends and no longer holds the view.
                if ((view.context as? Activity)?.isDestroyed == true) {
                    timer?.cancel()
                    return
                }
                // The timer runs on a background thread, but animators must start on the main
                // thread.
                MainThreadExecutor.execute {
                    if (animatorSet == null) {
                        animatorSet = AnimatorSet()
                        val interpolator = CycleInterpolator(1F)
                        animatorSet?.interpolator = interpolator
                        animatorSet?.duration = 400
                    }
                    // Children are added only while the set is empty, so later calls keep the view
                    // and scales captured on the first build. The 400 ms duration on the set
                    // applies to both children, and CycleInterpolator(1F) runs one down-and-back
                    // cycle each time.
                    if (animatorSet?.childAnimations?.isEmpty() == true) {
                        val animatorX =
                            ObjectAnimator.ofFloat(view, "scaleX", if (isSmall) 0.9F else 1F, if (isSmall) 0.87F else 0.97F).apply {
                                repeatCount = 1
                            }
                        val animatorY =
                            ObjectAnimator.ofFloat(view, "scaleY", if (isSmall) 0.9F else 1F, if (isSmall) 0.87F else 0.97F).apply {
                                repeatCount = 1
                            }
                        animatorSet?.play(animatorY)
                            ?.with(animatorX)
                    }
                    animatorSet?.start()
                }
            }
        }, 0, 2000)
    }
}
