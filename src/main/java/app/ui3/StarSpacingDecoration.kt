/*
 * Adds spacing around RecyclerView items and, in vertical mode, paints bars of dividerColor inside
 * that spacing. The four public properties configure it and are read on every layout and draw
 * pass.
 */
package app.ui3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StarSpacingDecoration : RecyclerView.ItemDecoration() {
    var dividerHeight = 0
    var lastItemMargin = 0
    var isVertical = false
    var dividerColor = 0

    /**
     * Draws nothing unless isVertical. For each child except the last, it fills a bar
     * dividerHeight tall just below the child's bottom margin, spanning the child's left to right.
     * For example, a child bottom of 100, a margin of 8 and a height of 2 give a bar from 108 to
     * 110.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (!isVertical) {
            return
        }
        val childCount = parent.childCount
        val dividerPaint = Paint()
        dividerPaint.color = dividerColor
        var i = 0
        while (i < childCount) {
            if (i < childCount - 1) {
                val child = parent.getChildAt(i)
                val m = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + m.bottomMargin
                val bottom = top + dividerHeight
                canvas.drawRect(
                    child.left.toFloat(),
                    top.toFloat(),
                    child.right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint
                )
            }
            i++
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // In vertical mode, only a vertical LinearLayoutManager gets an offset: a bottom gap of
        // dividerHeight, with the other three sides set to 0.
        if (isVertical) {
            val manager: LinearLayoutManager? = parent.layoutManager as LinearLayoutManager?
            if (manager != null && manager.orientation == LinearLayoutManager.VERTICAL) {
                outRect[0, 0, 0] = dividerHeight
                return
            }
        } else {
            // Otherwise every item except position 0 gets a top gap of dividerHeight, and the item
            // at position itemCount - 1 also gets a bottom gap of lastItemMargin.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = dividerHeight
            } else if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0
            }
            parent.adapter?.let { adapter ->
                val itemCount = adapter.itemCount
                if (parent.getChildLayoutPosition(view) == itemCount - 1) {
                    outRect.bottom = lastItemMargin
                }
            }
        }
    }
}
