/*
 * A flat horizontal bar that fills from the left edge in proportion to progress, drawn with the
 * red_orange color.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.R

class LineLoadingProgressBar(context: Context, attrs: AttributeSet?): View(context, attrs, 0) {

    /**
     * A fraction of the width; the setter calls invalidate so each change is redrawn.
     */
    var progress = 0.0
        set(value) {
            field = value
            invalidate()
        }
        get() = field

    private val paint: Paint = Paint()
    private val bounds = Rect()

    init {
        paint.apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(resources, R.color.red_orange, null)
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds.left = 0
        bounds.top = 0
        // Width 400 with progress 0.25 gives right = 100; values above 1 draw past the width, and
        // negative values give an empty rect.
        bounds.right = (width * progress).toInt()
        bounds.bottom = height


        canvas.drawRect(bounds, paint)
    }
}
