/*
 * Handles four click targets; the action passed at construction picks both the branch and the
 * target, and any action outside 0 to 2 is the subscription page's restore button. Restore shows a
 * spinning loader, disables the button and asks IAPManager to refresh purchase status.
 */
package app.ui3

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.actions.RestoreAnimatorListener
import app.core.AnalyticsLogger
import app.billing.CastSettings
import app.tasks.MiniPlayerRunnable
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.RemoteFragment
import com.dalvevan.samsung.remote.ui.VipActivity
import remote.market.iap.IAPManager

class RestoreClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // MiniPlayerView
                val view = target as MiniPlayerView
                view.showAndRun(MiniPlayerRunnable(view, 11))
            }
            1 -> {
                // FragmentApps
                VipActivity.Companion.launch(
                    (target as FragmentApps).activity,
                    if (CastSettings.isRemoteLimited) "Apps_page" else "app",
                    null
                )
            }
            2 -> {
                // RemoteFragment
                (target as RemoteFragment).switchMode(v)
            }
            else -> {
                // VipActivity (default - restore purchases)
                val activity = target as VipActivity
                // A finishing or destroyed activity gets no spinner and no refresh, yet the
                // restore event below is still logged.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    if (activity.loadingAnimator == null) {
                        // The animator is built once and kept on the activity, so repeat taps
                        // reuse one animator and one listener. repeatCount 1 gives two 700 ms
                        // turns, about 1.4 s in all.
                        activity.loadingAnimator = ObjectAnimator.ofFloat(activity.binding.vipSubRestoreLoading, "rotation", 0.0f, 360.0f)
                        activity.loadingAnimator?.repeatCount = 1
                        activity.loadingAnimator?.duration = 700L
                        activity.loadingAnimator?.interpolator = LinearInterpolator()
                        activity.loadingAnimator?.addListener(RestoreAnimatorListener(activity))
                    }
                    activity.binding.vipSubRestoreLoading.visibility = View.VISIBLE
                    // Nothing in this branch enables the button again.
                    activity.binding.vipSubRestore.isEnabled = false
                    IAPManager.refreshStatus()
                    activity.loadingAnimator?.start()
                }
                AnalyticsLogger.logEvent("restore", bundleOf(Pair("source", "sub_page")))
            }
        }
    }
}
