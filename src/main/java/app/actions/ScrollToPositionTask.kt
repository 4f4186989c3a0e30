/*
 * Runnable that smooth-scrolls CastImageActivity's image list toward a point halfVisibleCount
 * items before the given position.
 */
package app.actions

import com.dalvevan.samsung.remote.ui.CastImageActivity
import device.ItemSmoothScroller
import kotlin.math.max

class ScrollToPositionTask(
    val activity: CastImageActivity,
    val position: Int
) : Runnable {
    override fun run() {
        val rvImages = activity.binding.rvImages
        // The target is clamped at 0. For example, with halfVisibleCount 3, position 2 targets 0
        // and position 10 targets 7.
        val targetPosition = max(0, position - activity.halfVisibleCount)
        val smoothScroller = ItemSmoothScroller(10, rvImages.context)
        smoothScroller.setTargetPosition(targetPosition)
        rvImages.layoutManager?.startSmoothScroll(smoothScroller)
    }
}
