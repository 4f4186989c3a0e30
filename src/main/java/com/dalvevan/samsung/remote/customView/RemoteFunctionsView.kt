/*
 * Shows a horizontally scrollable row of volume, mute, channel, menu and source keys, positioned
 * from a design table in one of two widths chosen by useWideLayout. onMeasure switches the wide or
 * narrow background and the extra menu key on or off. onLayout scales the table to the content
 * layout's size and, in narrow mode, shifts the last two keys right. dispatchDraw writes labels
 * under the icons. The content layout is the first child of an inner HorizontalScrollView inflated
 * into this view.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.R

class RemoteFunctionsView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    /**
     * Design rectangles keyed by child id. The two footbar entries hold the full widths 1812 and
     * 2067, and both menu ids share one slot.
     */
    private val layoutBounds: Map<Int, IntArray>
    private val textPaint = Paint()
    private val contentLayout: ConstraintLayout

    private var scaleX = -1f
    private var scaleY = -1f

    /**
     * True selects the 1812-wide layout, and init leaves it true. With no custom setter, assigning
     * it triggers no remeasure or relayout by itself.
     */
    var useWideLayout = false

    companion object {
        private const val DESIGN_WIDTH_LARGE = 1812f
        private const val DESIGN_WIDTH_SMALL = 2067f
        private const val DESIGN_HEIGHT = 255f
    }

    init {
        layoutBounds = mapOf(
            R.id.footbarLayoutLarge to intArrayOf(0, 0, 1812, 255),
            R.id.footbarLayoutSmall to intArrayOf(0, 0, 2067, 255),

            R.id.volumeUp to intArrayOf(36, 36, 246, 216),
            R.id.mute to intArrayOf(291, 36, 501, 216),
            R.id.volumeDown to intArrayOf(546, 36, 756, 216),
            R.id.channelUp to intArrayOf(801, 36, 1011, 216),
            R.id.channelDown to intArrayOf(1056, 36, 1266, 216),
            R.id.memu_lagre to intArrayOf(1311, 36, 1521, 216),
            R.id.menu_small to intArrayOf(1311, 36, 1521, 216),
            R.id.source to intArrayOf(1566, 36, 1776, 216)
        )

        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(
            R.layout.remote_functions_view,
            this,
            true
        ) as ViewGroup?
        val scrollView = root?.getChildAt(0) as HorizontalScrollView?
        contentLayout = scrollView?.getChildAt(0) as ConstraintLayout

        textPaint.apply {
            color = ResourcesCompat.getColor(resources, R.color.white, null)
            isAntiAlias = true
            textScaleX = 1f
            // 10dp -> px
            textSize = (context.resources.displayMetrics.density * 10 + 0.5f).toInt().toFloat()
        }

        useWideLayout = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        drawLabel(canvas, R.id.volumeUp, R.string.volume_up)
        drawLabel(canvas, R.id.mute, R.string.mute)
        drawLabel(canvas, R.id.volumeDown, R.string.volume_down)
        drawLabel(canvas, R.id.channelUp, R.string.chanel_up)
        drawLabel(canvas, R.id.channelDown, R.string.chanel_down)

        // The show_my_remote label is drawn only in narrow mode, where memu_lagre is visible.
        if (!useWideLayout)
            drawLabel(canvas, R.id.memu_lagre, R.string.show_my_remote)
    }

    private fun drawLabel(canvas: Canvas, viewId: Int, textRes: Int) {
        val view = contentLayout.getViewById(viewId)
        val text = context.getString(textRes)

        if (view == null || text.isEmpty()) return

        // Vị trí Y: canh giữa theo trục dọc
        val x = view.left + view.width * 1f / 2
        val y = view.top + view.height * 2f / 3

        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        val offsetX = bounds.width() / 2
        val drawX = x - offsetX
        val drawY = y + bounds.height()

        canvas.drawText(text, drawX, drawY, textPaint)
    }

    /**
     * Maximum horizontal scroll offset: the content range minus the visible extent, so 2067 minus
     * 1080 gives 987.
     */
    val computeHorizontalScrollRange: Int
        get() = computeHorizontalScrollRange() - computeHorizontalScrollExtent()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val contentWidth = contentLayout?.width ?: 0
        val contentHeight = contentLayout?.height ?: 0

        // In wide mode, content 906px wide gives scaleX 0.5, so volumeUp spans 18 to 123.
        scaleX = contentWidth * 1f / (if (useWideLayout) DESIGN_WIDTH_LARGE else DESIGN_WIDTH_SMALL)
        scaleY = contentHeight * 1f / DESIGN_HEIGHT

        val childCount = contentLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = contentLayout?.getChildAt(i)
            val id = child?.id ?: 0

            // Children that onMeasure hides for the current mode are skipped and are not
            // positioned in this pass.
            if (useWideLayout && (id == R.id.footbarLayoutSmall || id == R.id.memu_lagre) ||
                !useWideLayout && id == R.id.footbarLayoutLarge
            ) continue

            val bounds = layoutBounds
            if (!useWideLayout) {
                // In narrow mode, source and menu_small move 255 design units right to make room
                // for memu_lagre at 1311. menu_small lands at 1566–1776 and source at 1821–2031,
                // which keeps the 36-unit right margin in 2067.
                if (id != R.id.source && id != R.id.menu_small) {
                    if (child != null) {
                        val left = ((bounds[id]?.get(0) ?: 0) * scaleX).toInt()
                        val top = ((bounds[id]?.get(1) ?: 0) * scaleY).toInt()
                        val right = ((bounds[id]?.get(2) ?: 0) * scaleX).toInt()
                        val bottom = ((bounds[id]?.get(3) ?: 0) * scaleY).toInt()
                        child.layout(left, top, right, bottom)
                    }
                } else {
                    if (child != null) {
                        val left = (((bounds[id]?.get(0) ?: 0) + 255) * scaleX).toInt()
                        val top = ((bounds[id]?.get(1) ?: 0) * scaleY).toInt()
                        val right = (((bounds[id]?.get(2) ?: 0) + 255) * scaleX).toInt()
                        val bottom = ((bounds[id]?.get(3) ?: 0) * scaleY).toInt()
                        child.layout(left, top, right, bottom)
                    }
                }
            } else {
                if (child != null) {
                    val left = ((bounds[id]?.get(0) ?: 0) * scaleX).toInt()
                    val top = ((bounds[id]?.get(1) ?: 0) * scaleY).toInt()
                    val right = ((bounds[id]?.get(2) ?: 0) * scaleX).toInt()
                    val bottom = ((bounds[id]?.get(3) ?: 0) * scaleY).toInt()
                    child.layout(left, top, right, bottom)
                }
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        contentLayout.apply {
            // Visibility is set before super.onMeasure, so the measure pass and the layout after
            // it see only the current mode's views.
            getViewById(R.id.footbarLayoutLarge)?.visibility =
                if (useWideLayout) VISIBLE else GONE
            getViewById(R.id.footbarLayoutSmall)?.visibility =
                if (useWideLayout) GONE else VISIBLE
            getViewById(R.id.memu_lagre)?.visibility =
                if (useWideLayout) GONE else VISIBLE
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Stops ancestors from intercepting the rest of this gesture, so horizontal drags stay
            // with this scroller.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }
}
