/*
 * Treats a touch as a tap when it goes up within 5 pixels of where it went down on both axes, and
 * then clears the web screen's selection. The down position is kept in the shared float refs, so
 * the same refs must be passed for both events.
 */
package app.actions

import android.view.MotionEvent
import android.view.View
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import kotlin.jvm.internal.Ref

class WebTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val activity: WebBrowseActivity
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val x = startX
        val y = startY
        
        // 如果事件非空，并且动作为按下
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            // 记录按下位置
            x.element = event.x
            y.element = event.y
        } else if (event != null && event.action == MotionEvent.ACTION_UP && view != null &&
            Math.abs(x.element - event.x) <= 5.0f && Math.abs(y.element - event.y) <= 5.0f) {
            // 抬起，并且与按下位置的偏差不超过5，视为点击
            activity.clearSelection()
        }
        
        // 不消费事件，返回 false
        return false
    }
}
