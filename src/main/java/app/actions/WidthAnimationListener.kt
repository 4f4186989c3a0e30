/*
 * Sets a view's width to each animated integer value; requestLayout is needed because layoutParams
 * is changed in place.
 */
package app.actions

import android.animation.ValueAnimator
import android.view.View

class WidthAnimationListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.width = animation.animatedValue.toString().toInt()
        view.requestLayout()
    }
}
