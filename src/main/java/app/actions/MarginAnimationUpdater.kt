/*
 * Copies each animated value into both horizontal margins of a ConstraintLayout child, so the view
 * shrinks or grows symmetrically.
 */
package app.actions

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class MarginAnimationUpdater(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = animation.animatedValue.toString().toInt()
        layoutParams.marginEnd = animation.animatedValue.toString().toInt()
        // Reassigning layoutParams makes the view lay out again with the new margins.
        view.layoutParams = layoutParams
    }
}
