/*
 * Places each child of the inflated content at a fixed rectangle in a 1125 by 549 reference frame,
 * scaled to the content's measured size, then draws text labels over the finished children. The
 * constructor inflates the layout, keeps its first child as the content, and sizes the label paint
 * from the screen width and density. onLayout lets ConstraintLayout lay out first and then moves
 * every content child to its mapViews rectangle. dispatchDraw draws the children and then paints
 * the labels on top, reading the positions that onLayout set.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.R
import remote.common.utils.DeviceUtils

class RemoteUpperBody(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val contentLayout: ConstraintLayout?
    private val labelPaint = Paint()
    private var densityScale = 1f
    /**
     * Left, top, right and bottom of each child in the 1125 by 549 frame that onLayout scales; the
     * touchpad fills the whole frame and the other eight form two rows of four.
     */
    val mapViews: Map<Int, IntArray> = mapOf(
        R.id.touchpad to intArrayOf(0, 0, 1125, 549),
        R.id.ll_volume_up to intArrayOf(48, 42, 258, 222),
        R.id.ll_volume_down to intArrayOf(48, 297, 258, 477),
        R.id.circle_shape to intArrayOf(321, 42, 531, 222),
        R.id.ic_mic to intArrayOf(321, 297, 531, 477),
        R.id.ic_back to intArrayOf(591, 42, 801, 222),
        R.id.ic_home to intArrayOf(594, 297, 804, 477),
        R.id.ll_previous to intArrayOf(867, 42, 1077, 222),
        R.id.ll_next  to intArrayOf(867, 297, 1077, 477)
    )
    /**
     * Content width over 1125 and height over 549, set on each onLayout; -1 until the first
     * layout.
     */
    private var scaleX = -1f
    private var scaleY = -1f

    init {
        val rootLayout =
            LayoutInflater.from(context).inflate(R.layout.layout_upper_remote, this, true) as ConstraintLayout?
        contentLayout = rootLayout?.getChildAt(0) as ConstraintLayout
        labelPaint.color = ResourcesCompat.getColor(resources, R.color.grey, null)
        labelPaint.isAntiAlias = true
        labelPaint.typeface = Typeface.DEFAULT
        val windowContext: Context? = getContext()
        val screenWidth = if (windowContext == null) {
            0
        } else {
            val mDisplay =
                windowContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            DisplayMetrics().also { mDisplay.defaultDisplay.getRealMetrics(it) }.widthPixels
        }
        // A 1080 px wide screen gives 1.406, which the cap lowers to 1.2; with no context the
        // width is 0, so the scale is 0 and the label keeps size 10.
        densityScale = screenWidth / 768f
        if (densityScale > 1.2f) {
            densityScale = 1.2f
        }

        // Only tablets with a scale above 1 grow the text: the whole part of n plus one is used,
        // so 1.15 gives 11.5 and 12, and 1.2 gives 12.0 and 13.
        val textSize = if (DeviceUtils.isTablet(context) && densityScale > 1) {
            val n = 10 * densityScale
            if (n.toInt() > n) n.toInt() else n.toInt() + 1
        } else {
            10
        }
        // Multiplies by the display density and rounds to the nearest pixel, e.g. 13 at density
        // 2.75 gives 35.75 + 0.5, truncated to 36.
        labelPaint.textSize =
            (textSize * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    }

    /**
     * Centres a label horizontally on the top view and vertically halfway between the top of the
     * top view and the bottom of the bottom view; a missing view or an empty string draws nothing.
     */
    private fun drawLabelBetweenViews(
        canvas: Canvas,
        topViewId: Int,
        bottomViewId: Int,
        labelId: Int
    ) {
        val topView: View? = contentLayout?.getViewById(topViewId)
        val bottomView: View? = contentLayout?.getViewById(bottomViewId)
        val label: String = context.getString(labelId)
        if (topView != null && bottomView != null && label.isNotEmpty()) {
            // Calcul de la position du texte entre les deux vues
            val centerX = topView.left + (topView.right - topView.left) / 2
            val centerY = topView.top + (bottomView.bottom - topView.top) / 2
            // Calcul de la largeur du texte pour centrer horizontalement
            val textBounds = Rect()
            // The bounds shift the start left by half the text width and the baseline down by half
            // its height, so the text's middle sits near the computed centre.
            labelPaint.getTextBounds(label, 0, label.length, textBounds)
            // Dessiner le texte sur le Canvas
            canvas.drawText(
                label,
                (centerX - textBounds.width() / 2).toFloat(),
                (centerY + textBounds.height() / 2).toFloat(),
                labelPaint
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Appeler la méthode pour dessiner le texte entre les deux vues
        drawLabelBetweenViews(canvas, R.id.ll_volume_up,R.id.ll_volume_down ,R.string.vol)
        drawLabelBetweenViews(canvas, R.id.ll_previous,R.id.ll_next ,R.string.ch)
        drawLabelBelowView(canvas, R.id.circle_shape, R.string.ok)
        drawLabelBelowView(canvas, R.id.ic_mic, R.string.speech)
        drawLabelBelowView(canvas, R.id.ic_back, R.string.back)
        drawLabelBelowView(canvas, R.id.ic_home, R.string.touchpad_hint)
    }

    /**
     * Centres a label on the view with its baseline one text height below the point two thirds
     * down, e.g. top 40, height 180 and 30 px text put the baseline at 190.
     */
    private fun drawLabelBelowView(canvas: Canvas, viewId: Int, labelId: Int) {
        val targetView: View? = contentLayout?.getViewById(viewId)
        val label: String = context.getString(labelId)
        if (targetView != null && label.isNotEmpty()) {
            val x = targetView.left + targetView.width * 1f / 2
            val y = targetView.top + targetView.height * 2f / 3
            // Calcul de la largeur du texte pour centrer horizontalement
            val textBounds = Rect()
            labelPaint.getTextBounds(label, 0, label.length, textBounds)
            // Dessiner le texte en dessous de la vue
             canvas.drawText(label, x - textBounds.width() / 2, y + textBounds.height(), labelPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        contentLayout?.apply {
            val parentWidth = measuredWidth
            val parentHeight = measuredHeight
            // Qualified with the outer class because inside apply the bare name would be the
            // content layout's own View scaleX.
            this@RemoteUpperBody.scaleX = parentWidth * 1f / 1125
            this@RemoteUpperBody.scaleY = parentHeight * 1f / 549
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child?.let {
                    // A child without an entry gets 0,0,0,0 and collapses at the top-left corner.
                    // A 1080 by 527 content scales by about 0.96 both ways, so ll_volume_up
                    // becomes 46, 40, 247, 213.
                    val pair = mapViews.get(child.id)
                    val childLeft  =  ((pair?.get(0) ?: 0) * this@RemoteUpperBody.scaleX).toInt()
                    val childTop   =  ((pair?.get(1) ?: 0) * this@RemoteUpperBody.scaleY).toInt()
                    val childRight =  ((pair?.get(2) ?: 0) * this@RemoteUpperBody.scaleX).toInt()
                    val childBottom = ((pair?.get(3) ?: 0) * this@RemoteUpperBody.scaleY).toInt()

                    child.layout(childLeft, childTop, childRight, childBottom)
                }
            }
        }
    }


}
