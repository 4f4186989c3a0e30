/*
 * Wraps its children in a ConstraintLayout and slides an overlay image across them over and over.
 * onFinishInflate turns on clipping throughout the tree and adds the image, taken from
 * android:src, above the children. The first layout, or an attach once a width is known, starts a
 * chain of one-second slides. Each finished slide starts the next until the view is detached or
 * the image is GONE. resetView hides the image, so the chain stops at the end of the current
 * slide.
 */
package com.dalvevan.samsung.remote.customView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.R
import app.core.PlaceholderBackgroundCleaner
import device.resetImage
import device.slideView

class LoadingAnimationWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Created in onFinishInflate; onLayout, onAttachedToWindow and resetView read it, so they rely
     * on inflation having finished.
     */
    private lateinit var refreshView: ImageView
    private val imageResId: Int
    val tintColor: Int

    /**
     * Set while a slide chain is running, so layout and attach never start a second chain.
     */
    private var laidOut = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingAnimationWrapper)

        // When android:src is absent the id is 0, and setImageResource(0) shows no image.
        imageResId = typedArray.getResourceId(R.styleable.LoadingAnimationWrapper_android_src, DEFAULT_ID)
        tintColor = typedArray.getColor(R.styleable.LoadingAnimationWrapper_tint, ResourcesCompat.getColor(resources,
            R.color.accent_blue, null))

        typedArray.recycle()
    }

    // Slides the image across the view and starts over when done
    private fun runSlideAnimation() {
        slideView(
            refreshView,
            -refreshView.width.toFloat(),
            0f,
            width.toFloat(),
            0f,
            1000,
            false,
            object : AnimatorListenerAdapter() {
                // Each finished slide starts the next while the view is attached and the image
                // is not hidden.
                override fun onAnimationEnd(animator: Animator) {
                    if (isAttachedToWindow && refreshView.visibility != View.GONE) {
                        runSlideAnimation()
                    } else {
                        // Clearing the flag lets the next layout or attach start a new chain.
                        laidOut = false
                    }
                }
            },
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // forEachView reaches every descendant and this view itself.
        forEachView(this) { it ->
            (it as? ViewGroup)?.clipChildren = true
            (it as? ViewGroup)?.clipToPadding = true
        }

        // 0 is ConstraintLayout's PARENT_ID and also MATCH_CONSTRAINT, so the image is sized by
        // its constraints to the parent's top, bottom and start.
        val layoutParams = ConstraintLayout.LayoutParams(DEFAULT_ID, DEFAULT_ID).apply {
            topToTop = DEFAULT_ID
            bottomToBottom = DEFAULT_ID
            startToStart = DEFAULT_ID
        }

        refreshView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(imageResId)
            elevation = 20f
            adjustViewBounds = true
        }

        addView(refreshView, layoutParams)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (!laidOut && refreshView.visibility != View.GONE) {
            laidOut = true
            runSlideAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // It waits for a width because each slide's end position uses this view's width.
        if (!laidOut && width > 0 && refreshView.visibility != View.GONE) {
            laidOut = true
            runSlideAnimation()
        }
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Visits children before their parent and the root last; a nested group reaches the
         * callback twice, once from its own call and once from its parent's loop, and a null group
         * passes only null.
         */
        private fun forEachView(viewGroup: ViewGroup?, callback: (View?) -> Unit) {
            viewGroup?.let {
                for (i in 0..<viewGroup.childCount) {
                    val childView = viewGroup.getChildAt(i)
                    when (childView) {
                        is ViewGroup -> forEachView(childView, callback)
                    }
                    callback(childView)
                }
            }
            callback(viewGroup)
        }
        @JvmStatic
        fun resetView(view: LoadingAnimationWrapper) {
            view.refreshView.resetImage()
            view.refreshView.visibility = View.GONE
            forEachView(view) { it?.let(PlaceholderBackgroundCleaner) }
        }
    }
}
