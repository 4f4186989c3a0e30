/*
 * Turns touches on a round directional pad into key codes: a centre circle sends Enter on release,
 * and four 90-degree ring sectors send up, right, down or left. The geometry is built on the first
 * touch from the view's height against a 690-unit design and cached in Regions that onTouchEvent
 * tests in a fixed order. A direction press swaps in a pressed image and starts a main-thread
 * repeat every 500 ms until release or cancel. A release under 500 ms sends the key once instead.
 */
package com.dalvevan.samsung.remote.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import com.dalvevan.samsung.remote.R

class RemoteDPadImageView(context: Context, attrs: AttributeSet?) : LabelImageView(context, attrs, 0) {

    /**
     * Both flags make the radius and region setup run once, on the first touch, using the size at
     * that moment. Later size changes don't rebuild them.
     */
    private var regionsBuilt = false
    private var sizeInitialized = false

    private var innerRadius = 0f
    private var outerRadius = 0f

    private val centerRegion = Region()
    private val upRegion = Region()
    private val rightRegion = Region()
    private val downRegion = Region()
    private val leftRegion = Region()

    /**
     * Direction region of the latest direction press, matched by RepeatRunnable to pick its key;
     * release does not clear it.
     */
    private var pressedRegion: Region? = null

    private val handler = Handler(Looper.getMainLooper())
    private val repeatRunnable = RepeatRunnable(this)

    /**
     * Set only when a direction press starts; ACTION_UP compares against it to tell a tap from a
     * hold.
     */
    private var pressStartTime = 0L

    private var listener: ((keyCode: Int) -> Any?)? = null

    fun setOnClickListener(l: (keyCode: Int) -> Any?) {
        this.listener = l
    }

    /**
     * Sends the key for pressedRegion and reposts itself 500 ms later, so a hold fires at 500 ms
     * and then every 500 ms until removeCallbacks stops it.
     */
    private class RepeatRunnable(private val view: RemoteDPadImageView) : Runnable {
        override fun run() {
            try {
                when (view.pressedRegion) {
                    view.rightRegion -> view.listener?.invoke(KeyEvent.KEYCODE_DPAD_RIGHT)
                    view.leftRegion -> view.listener?.invoke(KeyEvent.KEYCODE_DPAD_LEFT)
                    view.upRegion -> view.listener?.invoke(KeyEvent.KEYCODE_DPAD_UP)
                    view.downRegion -> view.listener?.invoke(KeyEvent.KEYCODE_DPAD_DOWN)
                }
                view.handler.postDelayed(this, 500L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Appends one quarter ring: an arc on the inner-radius circle from startAngle, then the
     * reverse arc on an oval grown by the negative border, then closes. With inner 51 and outer
     * 150, border is -99, so inset enlarges the oval to radius 150. Angles run clockwise from 3
     * o'clock, so -135 spans the top quarter.
     */
    private fun addRingSector(view: RemoteDPadImageView, path: Path, startAngle: Float) {
        val sweepAngle = 90f
        val border = view.innerRadius - view.outerRadius
        val centerX = view.width / 2f
        val centerY = view.height / 2f
        val oval = RectF(
            centerX - view.innerRadius, centerY - view.innerRadius,
            centerX + view.innerRadius, centerY + view.innerRadius
        )
        path.addArc(oval, startAngle, sweepAngle)
        oval.inset(border, border)
        path.arcTo(oval, startAngle + sweepAngle, -sweepAngle)
        path.close()
    }

    private fun startRepeat() {
        pressStartTime = System.currentTimeMillis()
        handler.postDelayed(repeatRunnable, 500L)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!sizeInitialized) {
            sizeInitialized = true
            // A 345px-tall view gives factor 0.5, inner radius 51 and outer radius 150.
            val density = height / 690f
            innerRadius = 102f * density
            outerRadius = 300f * density
        }
        if (!regionsBuilt) {
            regionsBuilt = true
            val fullRegion = Region(0, 0, width, height)

            val circleCenter = Path().apply {
                addCircle(width / 2f, height / 2f, innerRadius, Path.Direction.CW)
            }
            // Clipping to the full view bounds turns each path into a pixel Region for the
            // contains tests.
            centerRegion.setPath(circleCenter, fullRegion)

            Path().also { addRingSector(this, it, -135f); upRegion.setPath(it, fullRegion) }
            Path().also { addRingSector(this, it, -45f); rightRegion.setPath(it, fullRegion) }
            Path().also { addRingSector(this, it, 45f); downRegion.setPath(it, fullRegion) }
            Path().also { addRingSector(this, it, 135f); leftRegion.setPath(it, fullRegion) }
        }

        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val resId: Int
                // The first matching region wins. A touch outside every region shows the default
                // image and starts no repeat.
                when {
                    upRegion.contains(x, y) -> {
                        pressedRegion = upRegion
                        resId = R.drawable.img_up_press
                        startRepeat()
                    }

                    rightRegion.contains(x, y) -> {
                        pressedRegion = rightRegion
                        resId = R.drawable.img_right_press
                        startRepeat()
                    }

                    downRegion.contains(x, y) -> {
                        pressedRegion = downRegion
                        resId = R.drawable.img_down_press
                        startRepeat()
                    }

                    leftRegion.contains(x, y) -> {
                        pressedRegion = leftRegion
                        resId = R.drawable.img_left_press
                        startRepeat()
                    }

                    centerRegion.contains(x, y) -> {
                        resId = R.drawable.img_dpad_focus
                    }

                    else -> {
                        resId = R.drawable.img_dpad_default
                    }
                }
                setImageResource(resId)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeatRunnable)
                // Both up and cancel stop the repeat, but only a real release emits a key, chosen
                // by where the finger lifts.
                if (event.action == MotionEvent.ACTION_UP) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()

                    if (centerRegion.contains(x, y)) {
                        listener?.invoke(KeyEvent.KEYCODE_ENTER)
                    }

                    // A hold released at 700 ms already sent one key at 500 ms from the runnable;
                    // elapsed 700 skips this branch, so no extra key is sent.
                    val elapsed = System.currentTimeMillis() - pressStartTime
                    if (elapsed < 500) {
                        when {
                            rightRegion.contains(x, y) -> {
                                listener?.invoke(KeyEvent.KEYCODE_DPAD_RIGHT)
                            }
                            leftRegion.contains(x, y) -> {
                                listener?.invoke(KeyEvent.KEYCODE_DPAD_LEFT)
                            }
                            upRegion.contains(x, y) -> {
                                listener?.invoke(KeyEvent.KEYCODE_DPAD_UP)
                            }
                            downRegion.contains(x, y) -> {
                                listener?.invoke(KeyEvent.KEYCODE_DPAD_DOWN)
                            }
                        }
                    }

                }
                setImageResource(R.drawable.img_dpad_default)
                true
            }

            else -> true
        }
    }


}
