/*
 * Horizontal bar the user can drag, keeping progress as a fraction from 0.0 to 1.0 and drawing a
 * bottom-aligned track with a filled part that wide. Touches set the fraction from the finger's x
 * position and report it to an optional listener while moving and when the touch ends. While a
 * drag is under way, setProgress ignores outside updates so the bar does not jump away from the
 * finger.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.R

class SeekBar: View {
    private var progress = 0.0

    private val trackRect = Rect()
    private val progressRect = Rect()
    /**
     * Bar thickness in pixels, 12 when the attribute is missing.
     */
    private val trackHeight: Int
    private val trackPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    /**
     * When false, touches are not handled; canDrag reads and changes it.
     */
    private var enabled: Boolean = true
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private var dragging = false
    private var progressChangeListener: ProgressChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0){
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SeekBar)
        trackHeight = attributes.getDimensionPixelSize(R.styleable.SeekBar_track_height, 12)
        enabled = attributes.getBoolean(R.styleable.SeekBar_enabled, true)
        trackPaint.isAntiAlias = true
        trackPaint.color = attributes.getColor(R.styleable.SeekBar_track_color,
            ResourcesCompat.getColor(resources, R.color.seek_bar_track, null));
        trackPaint.style = Paint.Style.FILL
        progressPaint.isAntiAlias = true
        progressPaint.color = attributes.getColor(
            R.styleable.SeekBar_progress_color,
            ResourcesCompat.getColor(resources, R.color.purple_500, null)
        )
        progressPaint.style = Paint.Style.FILL
        attributes.recycle()
    }

    public fun updateProgress(value: Double) {
        // The value is a pixel position. Dividing it by the width gives the fraction, which is
        // kept between 0.0 and 1.0. For example, 300 on a 400 px view gives 0.75.
        progress = value / getWidth()
        if ( progress > 1.0) {
            progress = 1.0
        }
        if (progress < 0.0) {
            progress = 0.0
        }
    }

    /**
     * For a 400 px wide view at progress 0.75, the track spans 0 to 400 and the progress part 0 to
     * 300, both in the bottom trackHeight rows.
     */
    override fun onDraw(canvas: Canvas) {
        trackRect.left = 0
        trackRect.top = height - trackHeight
        trackRect.right = width
        trackRect.bottom = trackRect.top + trackHeight
        canvas.drawRect(trackRect, trackPaint)
        progressRect.left = 0
        progressRect.top = height - trackHeight
        progressRect.right = (width * progress).toInt()
        progressRect.bottom = trackRect.top + trackHeight
        canvas.drawRect(progressRect, progressPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when disabled lets the touch pass on; the true at the end keeps the rest
        // of an enabled gesture coming here.
        if(!enabled) {
            return false
        }
        when(event.action) {
            MotionEvent.ACTION_MOVE -> {
                val progress = event.x
                updateProgress(progress.toDouble())
                val listener = progressChangeListener
                // The listener hears the clamped fraction, not the raw x.
                listener?.onProgressChanged(this.progress)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val listener = progressChangeListener
                // onProgressEnded is reported for both a lift and a cancel.
                listener?.onProgressEnded(this.progress)
                invalidate()
            }
            MotionEvent.ACTION_DOWN -> {
                // Down moves the bar at once but tells the listener nothing; asking the parent not
                // to intercept keeps scrolling containers from taking the drag.
                updateProgress(event.x.toDouble())
                invalidate()
                dragging = true
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return true
    }

    /**
     * Stores the value as given, unlike updateProgress which clamps it.
     */
    public fun setProgress(value: Double) {
        if(dragging) {
            return
        }
        this.progress = value
        invalidate()
    }

    var canDrag: Boolean
        get() = enabled
        set(value) { enabled = value }

    fun getProgress(): Double = progress

    public fun setProgressChangeCallback(listener: ProgressChangeListener) {
        progressChangeListener = listener
    }

    interface ProgressChangeListener {
        fun onProgressChanged(value: Double)
        fun onProgressEnded(value: Double)
    }

}
