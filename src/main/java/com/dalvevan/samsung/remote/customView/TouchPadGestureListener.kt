/*
 * Turns touchpad gestures into key codes sent through the view's gestureListener: a tap gives
 * Enter and a fling gives the arrow key of its main direction. Scroll, long press and show-press
 * do nothing.
 */
package com.dalvevan.samsung.remote.customView

import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import kotlin.math.abs

class TouchPadGestureListener(val touchPadView: TouchPadView) : GestureDetector.OnGestureListener {
    /**
     * Returning true claims the gesture so later events, and with them taps and flings, reach the
     * detector.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        touchPadView.gestureListener?.invoke(KeyEvent.KEYCODE_ENTER)
        return true
    }

    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(
        event: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A fling with dx = -120 and dy = 30 is mainly horizontal and negative, so DPAD_LEFT;
        // equal sizes fall to the vertical branch, where negative dy means upward.
        event ?: return false
        val diffX = e2.x - event.x
        val diffY = e2.y - event.y
        if (abs(diffX) > abs(diffY)) {
            if (diffX < 0) {
                touchPadView.gestureListener?.invoke(KeyEvent.KEYCODE_DPAD_LEFT)
            } else {
                touchPadView.gestureListener?.invoke(KeyEvent.KEYCODE_DPAD_RIGHT)
            }
        } else {
            if (diffY < 0) {
                touchPadView.gestureListener?.invoke(KeyEvent.KEYCODE_DPAD_UP)
            } else {
                touchPadView.gestureListener?.invoke(KeyEvent.KEYCODE_DPAD_DOWN)
            }
        }
        return true
    }

}
