package device

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/** Small view animations shared by the screens. */
object ViewUtils {
    /** Scales the view on both axes from one factor to another. */
    fun animateScale(view: View, from: Float, to: Float, duration: Long, listener: Animator.AnimatorListener?) {
        AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to))
            this.duration = duration
            listener?.let { addListener(it) }
            start()
        }
    }

    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun fadeIn(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration).start()
    }

    /** Turns the view round and round, one turn per duration, until stopRotation. */
    fun startRotation(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        view.tag = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /** The app's own screens; a full-screen ad's activity is any other. */
    fun isExcludedActivity(activity: android.app.Activity) = activity.javaClass.name.startsWith("com.dalvevan.")

    /** Moves the view from one offset to the other (as slideView); visible shows it first. */
    fun animateTranslation(
        view: View, fromX: Float, fromY: Float, toX: Float, toY: Float, duration: Long, visible: Boolean,
        listener: Animator.AnimatorListener?,
    ) {
        if (visible) view.visibility = View.VISIBLE
        slideView(view, fromX, fromY, toX, toY, duration, false, listener)
    }

    fun stopRotation(view: View) {
        (view.tag as? Animator)?.cancel()
        view.rotation = 0f
        view.visibility = View.GONE
    }
}

/** Moves the view from one offset to the other; reverse moves it the other way. */
fun slideView(
    view: View, fromX: Float, fromY: Float, toX: Float, toY: Float, duration: Long, reverse: Boolean,
    listener: Animator.AnimatorListener?,
) {
    AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, if (reverse) toX else fromX, if (reverse) fromX else toX),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, if (reverse) toY else fromY, if (reverse) fromY else toY),
        )
        this.duration = duration
        listener?.let { addListener(it) }
        view.tag = this
        start()
    }
}

/** Stops what slideView started on the image and puts it back in place. */
fun ImageView.resetImage() {
    (tag as? AnimatorSet)?.removeAllListeners()
    (tag as? AnimatorSet)?.cancel()
    translationX = 0f
    translationY = 0f
}
