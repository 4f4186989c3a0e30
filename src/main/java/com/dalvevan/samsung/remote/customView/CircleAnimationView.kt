/*
 * Draws four colored dots in a row, centered in the view, and drives them with an endless linear
 * animation. Colors, radius, spacing and cycle length come from styled attributes, with defaults
 * for each. Each size change recomputes the resting x of every dot and rebuilds the animator,
 * whose update listener receives the view itself. onDraw paints each dot at its current x on the
 * vertical center line.
 */
package com.dalvevan.samsung.remote.customView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.dalvevan.samsung.remote.R
import app.ui3.CircleAnimationListener

class CircleAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var radius = 10f
    private var spacing = 10f
    private var duration = 4000
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Public so that code outside the view, such as the update listener, can read them; it is
     * filled in init, so it holds exactly four entries.
     */
    val circles = ArrayList<Circle>()
    /**
     * Resting centers, recomputed on every size change and kept in the same order as circles.
     */
    val xPositions = ArrayList<Float>()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleAnimationView,
            0, 0
        )

        radius = typedArray.getDimension(R.styleable.CircleAnimationView_radius, 10f)
        spacing = typedArray.getDimension(R.styleable.CircleAnimationView_spacing, 10f)
        duration = typedArray.getInt(R.styleable.CircleAnimationView_duration, 4000)

        val clr1 = typedArray.getColor(R.styleable.CircleAnimationView_colorOne, Color.parseColor("#FF4284F4"))
        circles.add(Circle(clr1))
        val clr2 = typedArray.getColor(R.styleable.CircleAnimationView_colorTwo, Color.parseColor("#FFEA4435"))
        circles.add(Circle(clr2))
        val clr3 = typedArray.getColor(R.styleable.CircleAnimationView_colorThree, Color.parseColor("#FFFBBD06"))
        circles.add(Circle(clr3))
        val clr4 = typedArray.getColor(R.styleable.CircleAnimationView_colorFour, Color.parseColor("#FF34A853"))
        circles.add(Circle(clr4))

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f

        circles.forEach { circle ->
            paint.color = circle.color
            canvas.drawCircle(circle.x, cy, radius, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The four diameters plus the three gaps give the row width; for example, radius 10 and
        // spacing 10 give 80 + 30 = 110.
        val totalWidth = (4 * (2 * radius)) + (3 * spacing)
        // With width 310 this gives (310 - 110) / 2 + 10 = 110, and the later centers are 140, 170
        // and 200.
        val startX = (width - totalWidth) / 2 + radius

        xPositions.clear()
        xPositions.add(startX)
        xPositions.add(startX + 2 * radius + spacing)
        xPositions.add(startX + 2 * (2 * radius + spacing))
        xPositions.add(startX + 3 * (2 * radius + spacing))

        circles[0].x = xPositions[0]
        circles[1].x = xPositions[1]
        circles[2].x = xPositions[2]
        circles[3].x = xPositions[3]

        // The old animator is cancelled first, so repeated size changes never leave several
        // infinite animators running.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = this@CircleAnimationView.duration.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(CircleAnimationListener(this@CircleAnimationView))
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    companion object {
        /**
         * Linear interpolation: t = 0 gives a and t = 1 gives b, so lerp(10, 20, 0.25) = 12.5.
         */
        fun lerp(a: Float, b: Float, t: Float): Float {
            return a + t * (b - a)
        }
    }

    data class Circle(val color: Int, var x: Float = 0f, var y: Float = 0f)
}
