/*
 * Lets a view be dragged by finger within the bounds minX..maxX and minY..maxY, then snaps it to
 * the left or right edge on release. The down positions are kept in shared Ref holders, so each
 * move is measured from where the gesture started.
 */
package app.actions

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 通用拖拽触摸监听器：支持跟随手指移动，并限制在 [minX,maxX] x [minY,maxY] 范围内；
 * ACTION_UP 时按 View 位置吸附到最近的左/右边界。
 */
internal class DragTouchListener(
	private val downRawX: Ref.FloatRef,
	private val downRawY: Ref.FloatRef,
	private val downViewX: Ref.FloatRef,
	private val downViewY: Ref.FloatRef,
	private val minX: Float,
	private val maxX: Float,
	private val maxY: Float,
	private val minY: Float
) : View.OnTouchListener {

	override fun onTouch(p0: View, p1: MotionEvent): Boolean {
		when (p1.getAction()) {
			// Actions 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Down
			// records the pointer and view start positions.
			0 -> {
				downRawX.element = p1.getRawX()
				downRawY.element = p1.getRawY()
				downViewX.element = p0.getX()
				downViewY.element = p0.getY()
			}
			1 -> {
				val viewWidth = p0.getWidth()
				// With minX 0, maxX 1080 and width 200, the threshold is 440. An x of 500 snaps to
				// 880, and an x of 400 snaps to 0.
				p0.setX(if (p0.getX() > (minX + maxX - viewWidth) / 2) maxX - viewWidth else minX)
			}
			2 -> {
				val maxXClamp = maxX
				val minXClamp = minX
				val deltaX = p1.getRawX() - downRawX.element
				val deltaY = p1.getRawY() - downRawY.element
				val leftX = downViewX.element + deltaX
				var clampedX = minXClamp
				// The left edge stays between minX and maxX minus the view width, so the whole
				// view stays inside.
				if (leftX > maxXClamp - p0.getWidth()) {
					clampedX = maxXClamp - p0.getWidth()
				} else if (!(leftX < minXClamp)) {
					clampedX = leftX
				}
				p0.setX(clampedX)
				var clampedY = downViewY.element + deltaY
				if (clampedY > maxY - p0.getHeight()) {
					clampedY = maxY - p0.getHeight()
				} else if (clampedY < minY) {
					clampedY = minY
				}
				p0.setY(clampedY)
			}
		}
		// Consuming every event keeps the move and up events coming to this listener.
		return true
	}
}
