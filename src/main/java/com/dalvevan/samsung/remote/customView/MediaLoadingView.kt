/*
 * Draws a circular progress ring. A light full-circle track sits under a darker arc whose sweep is
 * the progress fraction of 360 degrees, starting at twelve o'clock. Setting progress redraws the
 * view, and both paints share one stroke width read from a dimension resource.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.dalvevan.samsung.remote.R

import kotlin.math.min

class MediaLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val trackPaint = Paint()
    private val progressPaint = Paint()

    /**
     * Fraction of a full turn, read as 0 to 1, so 0.5 draws half a ring. The setter calls
     * invalidate, so onDraw runs again with the new sweep.
     */
    var progress = 0.5
        set(value) {
            field = value
            invalidate()
        }

    private val strokeWidth = resources.getDimension(R.dimen.dimen_40)


    init {
        Paint()
        trackPaint.apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(resources, R.color.c_DDDDDD, null)
            style = Paint.Style.STROKE
            strokeWidth = this@MediaLoadingView.strokeWidth
        }

        progressPaint.apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(resources, R.color.c_212121, null)
            style = Paint.Style.STROKE
            strokeWidth = this@MediaLoadingView.strokeWidth
        }
    }

    // Full circle as the track, with the progress arc drawn clockwise from the top.
    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // The radius is pulled in by half the stroke so the whole stroke stays inside the view.
        // For example, a 200x160 view with a 20 px stroke gives 80 - 10 = 70.
        val radius = (min(width.toFloat(), height.toFloat()) / 2) - strokeWidth / 2

        canvas.drawCircle(centerX, centerY, radius, trackPaint)

        // Canvas angle 0 points to three o'clock and angles grow clockwise, so -90 is the top.
        // With progress 0.25 the sweep is 90 and the arc ends at three o'clock.
        val startAngle = -90f
        val sweepAngle = 360 * progress.toFloat()
        canvas.drawArc(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
            startAngle,
            sweepAngle,
            false,
            progressPaint
        )
    }
}
