/*
 * Forwards ViewPager2 page selections to CastImageActivity, using the activity's allowSelection
 * flag as a one-shot gate.
 */
package app.actions

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.samsung.remote.ui.CastImageActivity

class CastImagePageCallback(val activity: CastImageActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The first callback is skipped
        if (!activity.allowSelection) {
            activity.allowSelection = true
        } else {
            // Once the gate is open, every selection passes through together with the activity's
            // current allowPageCallback flag.
            activity.onPageSelected(position, activity.allowPageCallback, true)
        }
    }
}
