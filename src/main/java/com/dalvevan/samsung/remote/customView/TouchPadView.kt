/*
 * Feeds its touch events to a GestureDetector driven by TouchPadGestureListener, which calls
 * gestureListener with key codes.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

class TouchPadView(context: Context, attrs: AttributeSet?) : LabelImageView(context, attrs, 0) {


    /**
     * Receives key codes from TouchPadGestureListener; its return value is not used.
     */
    var gestureListener : ((Int) -> Any?)? = null
        set(value) {
            field = value
        }
    private val gestureDetector: GestureDetector?

    init {
        gestureDetector = GestureDetector(context, TouchPadGestureListener(this))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Stops parents from taking the gesture once it starts here.
            parent.requestDisallowInterceptTouchEvent(true)
        }
       // A null event returns false.
       return event?.let { gestureDetector?.onTouchEvent(event) } ?: false
    }

    public fun setOnGestureListener(listener: (Int) -> Any?) {
        gestureListener = listener
    }

}
