/*
 * Hides the mini player over an animation: the view's callback hears View.GONE as the animation
 * starts, and the view itself becomes GONE only when it ends.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dalvevan.samsung.remote.customView.MiniPlayerView

class MiniPlayerHideListener(private val playerView: MiniPlayerView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        playerView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        playerView.callback?.invoke(View.GONE)
    }
}
