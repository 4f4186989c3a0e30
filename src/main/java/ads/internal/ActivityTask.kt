package ads.internal

import android.app.Activity
import android.view.View
import com.dalvevan.samsung.remote.ui.VipActivity

/**
 * A UI step posted for an activity. Kind 9 shows the paywall's close icon, which a
 * subscription-mode paywall brings in 1.8 s after it opens (ActionThunk 9).
 */
class ActivityTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 9) (activity as VipActivity).binding.ivClose.visibility = View.VISIBLE
    }
}
