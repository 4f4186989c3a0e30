/*
 * Animator update listener that applies the current animated value as equal start and end margins
 * of a ConstraintLayout child.
 */
package app.actions

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class MarginAnimationListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Parsing toString() into Int means the animator must yield integers; a float value such
        // as 12.0 would not parse.
        layoutParams.marginStart = animation.animatedValue.toString().toInt()
        layoutParams.marginEnd = animation.animatedValue.toString().toInt()
        view.layoutParams = layoutParams
    }
}
