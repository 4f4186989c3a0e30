package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image control that shows its word: its content description is drawn over the image (the images are plain
 * shapes), in android:textColor (white when unset). Each line of it takes an equal band of the height; words split by
 * a tab share their line's width, as a d-pad's "Left\tOK\tRight".
 */
open class LabelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private val labelSize = 12 * resources.displayMetrics.scaledDensity
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
        color = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor)).run {
            getColor(0, Color.WHITE).also { recycle() }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lines = contentDescription?.split('\n') ?: return
        lines.forEachIndexed { row, line ->
            val words = line.split('\t')
            val cellWidth = width / words.size
            // the longest word fits its cell, at 12sp or smaller
            paint.textSize = labelSize
            val widest = words.maxOf { paint.measureText(it) }
            if (widest > cellWidth * 0.9f) paint.textSize = labelSize * cellWidth * 0.9f / widest
            val y = height * (row + 0.5f) / lines.size - (paint.ascent() + paint.descent()) / 2
            words.forEachIndexed { i, word -> canvas.drawText(word, cellWidth * (i + 0.5f), y, paint) }
        }
    }
}
