/*
 * A full-screen overlay that shows a spinning icon and a loading text, then runs a queued action
 * after one second. setVisible starts the spin, sets AppOpenAdManager.forceDisabled and schedules
 * onDelayedHide on the main thread. That hide runs the action, then clears the action and the
 * flag. As a lifecycle observer, the view hides itself on pause or stop and shows the kept action
 * again on start or resume, which restarts the one-second wait. If the app is in the background
 * when the wait ends, the action is kept instead of run.
 */
package com.dalvevan.samsung.remote.customView

import app.ads.AppOpenAdManager
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalvevan.samsung.remote.R
import remote.common.ui.LifecycleManager

class LoadingAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Bound to the main looper, so the delayed hide and the view updates both run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val rotateAnimator: ObjectAnimator
    /**
     * Kept after a lifecycle hide so that onStart can show it again; cleared only by a hide with
     * clearCallback.
     */
    private var onHideAction: (() -> Any?)? = null
    private var hiddenByLifecycle = false

    init {
        // Set background with alpha
        setBackgroundColor(0xB3000000.toInt()) // 70% black

        // Create inner layout
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

        // Create rotating refresh image
        val refreshIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_refresh)
            // 50 dp in pixels, rounded: density 2 gives 100.5, which becomes 100.
            val iconSize = (context.resources.displayMetrics.density * 50 + 0.5f).toInt()
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
        }

        // Create spacer
        val spacer = Space(context).apply {
            // The height of 25 is in raw pixels, not dp.
            layoutParams = LinearLayout.LayoutParams(0, 25)
        }

        // Create loading text
        val loadingText = TextView(context).apply {
            text = context.resources.getString(R.string.ads_loading)
            textSize = 34f
            setTextColor(0xFFFFFFFF.toInt())
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
        }

        // Add components to container
        container.addView(refreshIcon)
        container.addView(spacer)
        container.addView(loadingText)

        // Add container to view
        addView(container)

        // Setup rotation animation
        rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    fun setVisible(
        visible: Boolean,
        runnable: (() -> Any?)? = null,
        clearCallback: Boolean = false
    ) {
        visibility = if (visible) View.VISIBLE else View.GONE
        // This clears every pending post, so each call cancels an earlier countdown and a new show
        // restarts the one-second wait.
        handler.removeCallbacksAndMessages(null)

        if (visible && runnable != null) {
            if (!rotateAnimator.isRunning) rotateAnimator.start()
            AppOpenAdManager.forceDisabled = true
            onHideAction = runnable
            handler.postDelayed({ onDelayedHide(this) }, 1000)
        } else {
            if (rotateAnimator.isRunning) {
                rotateAnimator.cancel()
            }
            // Without clearCallback, the action and forceDisabled stay set for a later re-show.
            if (clearCallback) {
                AppOpenAdManager.forceDisabled = false
                onHideAction = null
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (visibility == View.VISIBLE) {
            setVisible(false)
            hiddenByLifecycle = true
        }
    }

    /**
     * Shows the kept action again; if there is none, hiddenByLifecycle stays true.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (hiddenByLifecycle) {
            onHideAction?.let {
                setVisible(true, it)
                hiddenByLifecycle = false
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Resume follows start, and the setVisible call at its start cancels the countdown that
        // start posted, so the wait begins again.
        onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (visibility == View.VISIBLE) {
            setVisible(false)
            hiddenByLifecycle = true
        }
    }

    companion object {
        // In background the action is kept and shown again on the next start
        private fun onDelayedHide(view: LoadingAdView) {
            if (LifecycleManager.isInBackground) {
                view.hiddenByLifecycle = true
                view.setVisible(false)
                return
            }
            // The action runs before the final hide, so forceDisabled is still true while it runs.
            view.onHideAction?.invoke()
            view.setVisible(false, clearCallback = true)
        }
    }
}
