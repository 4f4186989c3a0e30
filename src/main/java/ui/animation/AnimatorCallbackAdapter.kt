/*
 * Forwards animator callbacks in one of three ways chosen by the constructor through kind: 0
 * notifies a transient bottom bar at the end, 1 calls a snackbar callback's start, end and cancel,
 * and 2 passes start and end on to another adapter, doing nothing when that adapter is null.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.SnackbarCallback
import com.google.android.material.snackbar.BaseTransientBottomBar

class AnimatorCallbackAdapter : AnimatorListenerAdapter {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: SnackbarCallback, view: View) {
        kind = 1
        this.target = target
    }

    constructor(bar: BaseTransientBottomBar<*>, marker: Int) {
        kind = 0
        this.target = bar
    }

    constructor(adapter: AnimatorListenerAdapter?) {
        kind = 2
        target = adapter
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> super.onAnimationStart(animator)
            1 -> (target as SnackbarCallback).onStart()
            else -> (target as? AnimatorListenerAdapter)?.onAnimationStart(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> (target as BaseTransientBottomBar<*>).c()
            1 -> (target as SnackbarCallback).onEnd()
            else -> (target as? AnimatorListenerAdapter)?.onAnimationEnd(animator)
        }
    }

    /**
     * Only kind 1 reacts to a cancel; kinds 0 and 2 fall back to the base adapter's empty method,
     * so a wrapped adapter never sees cancels.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            1 -> (target as SnackbarCallback).onCancel()
            else -> super.onAnimationCancel(animator)
        }
    }
}
