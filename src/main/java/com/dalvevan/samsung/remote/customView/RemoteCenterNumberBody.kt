/*
 * Places twelve keys from a 927 by 690 design table, scaled to the inflated content layout's real
 * size, and paints a text label over each. Init makes contentLayout the first child of this view.
 * onLayout positions that layout's children by scaling their table rectangles. dispatchDraw runs
 * after the children draw, reads back their positions and centres the labels on them. The ten
 * numbered keys get a 30dp bold white paint and the two function keys a 12dp one.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.R

class RemoteCenterNumberBody(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Design-space rectangles as left, top, right, bottom in the 927 by 690 grid, keyed by child
     * view id.
     */
    private val layoutBounds: Map<Int, IntArray>
    private val textPaint = Paint()
    private val contentLayout: ConstraintLayout

    /**
     * Ratio of the content size to the design size, recomputed in every onLayout.
     */
    private var scaleX = -1f
    private var scaleY = -1f

    companion object {
        private const val DESIGN_WIDTH = 927f
        private const val DESIGN_HEIGHT = 690f
    }

    init {
        layoutBounds = mapOf(
            R.id.footbarLayout to intArrayOf(0, 0, 927, 690),

            R.id.one to intArrayOf(36, 45, 216, 225),
            R.id.two to intArrayOf(261, 45, 441, 225),
            R.id.three to intArrayOf(486, 45, 666, 225),
            R.id.four to intArrayOf(711, 45, 891, 225),

            R.id.five to intArrayOf(36, 255, 216, 435),
            R.id.six to intArrayOf(261, 255, 441, 435),
            R.id.seven to intArrayOf(486, 255, 666, 435),
            R.id.eight to intArrayOf(711, 255, 891, 435),

            R.id.nine to intArrayOf(36, 465, 216, 645),
            R.id.zero to intArrayOf(261, 465, 441, 645),
            R.id.pre_ch to intArrayOf(486, 465, 666, 645),
            R.id.menu to intArrayOf(711, 465, 891, 645)
        )

        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(
            R.layout.remote_center_number_body,
            this,
            true
        ) as ConstraintLayout?
        contentLayout = root?.getChildAt(0) as ConstraintLayout

        textPaint.apply {
            color = ResourcesCompat.getColor(resources, R.color.white, null)
            isAntiAlias = true
            textScaleX = 1f
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // 30dp -> px
        textPaint.textSize = context.let { if (it == null) 0 else (it.resources.displayMetrics.density * 30 + 0.5f).toInt() }.toFloat()

        drawLabel(canvas, R.id.one, R.string.one)
        drawLabel(canvas, R.id.two, R.string.two)
        drawLabel(canvas, R.id.three, R.string.three)
        drawLabel(canvas, R.id.four, R.string.four)
        drawLabel(canvas, R.id.five, R.string.five)
        drawLabel(canvas, R.id.six, R.string.six)
        drawLabel(canvas, R.id.seven, R.string.seven)
        drawLabel(canvas, R.id.eight, R.string.eight)
        drawLabel(canvas, R.id.nine, R.string.nine)
        drawLabel(canvas, R.id.zero, R.string.zero)

        // 12dp -> px
        textPaint.textSize = context.let { if (it == null) 0 else (it.resources.displayMetrics.density * 12 + 0.5f).toInt() }.toFloat()

        drawLabel(canvas, R.id.pre_ch, R.string.pre_ch)
        drawLabel(canvas, R.id.menu, R.string.menu)
    }

    /**
     * Centres one label on the child viewId, taking positions in contentLayout's coordinates and
     * drawing them unshifted onto this view's canvas. Returns without drawing when the child is
     * missing or the string is empty.
     */
    private fun drawLabel(canvas: Canvas, viewId: Int, textRes: Int) {
        val view = contentLayout.getViewById(viewId)
        val text = context.getString(textRes)

        if (view == null || text.isEmpty()) return

        // Vị trí Y: canh giữa theo trục dọc
        val x = view.left + (view.right - view.left) * 1f / 2
        val y = view.top + (view.bottom - view.top) * 1f / 2

        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        // Integer halving of the measured text box: a label 51px wide gives offsetX 25.
        val offsetX = bounds.width() / 2

        val drawX = x - offsetX
        // The baseline goes half the text height below centre, so a 64px-tall label sits with its
        // baseline 32px below the key's middle.
        val drawY = y + bounds.height() / 2

        canvas.drawText(text, drawX, drawY, textPaint)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val contentWidth = contentLayout?.width ?: 0
        val contentHeight = contentLayout?.height ?: 0

        // Content of 1854 by 1380 px gives scale 2 on both axes, so key one is placed at 72, 90,
        // 432, 450.
        scaleX = contentWidth * 1f / DESIGN_WIDTH
        scaleY = contentHeight * 1f / DESIGN_HEIGHT

        val childCount = contentLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = contentLayout?.getChildAt(i)
            val id = child?.id ?: 0
            val bounds = layoutBounds
                if (child != null) {
                    // An id missing from the table resolves every edge to 0, so that child is laid
                    // out with zero size at the top-left corner.
                    val left = ((bounds[id]?.get(0) ?: 0) * scaleX).toInt()
                    val top = ((bounds[id]?.get(1) ?: 0) * scaleY).toInt()
                    val right = ((bounds[id]?.get(2) ?: 0) * scaleX).toInt()
                    val bottom = ((bounds[id]?.get(3) ?: 0) * scaleY).toInt()
                    child.layout(left, top, right, bottom)
                }
        }
    }
}
