/*
 * Updates a view on each animation frame in one of two ways, chosen by the constructor. The
 * single-View constructor sets id 1, and each frame then writes the animated value into that
 * view's width. The two-argument constructor sets id 0, and each frame invalidates the parent of
 * view2.owner.e.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

import i.y_2

/**
 * Mode 0 invalidates the parent of the owner's view,
 * mode 1 sets the view's width to the animated value.
 */
class AnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {
    private val id: Int
    private val view: View?
    private val view2: y_2.c?

    constructor(view: View) {
        this.id = 1
        this.view = view
        this.view2 = null
    }

    constructor(view: y_2.c, view2: View) {
        this.id = 0
        this.view2 = view
        this.view = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = this.view
        when (id) {
            0 -> {
                ((this.view2!!.owner.e).parent as View).invalidate()
            }
            else -> {
                // The value goes through toString before toInt, so an Int of 120 gives width 120,
                // while a Float such as 12.5 throws NumberFormatException; requestLayout is needed
                // for the new width to take effect.
                view!!.layoutParams.width = animation.animatedValue .toString().toInt()
                view.requestLayout()
            }
        }
    }


}
