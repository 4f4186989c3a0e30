package app.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.Toast
import app.billing.CastSettings
import app.common.AppContextHolder
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.ui.VipActivity

/**
 * The paywall's restore spinner has run its turns: the restore row is usable again, and when the
 * refresh found no purchase the user is told so (a found one closes the page, ActivityStateObserver 2).
 */
class RestoreAnimatorListener(private val activity: VipActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (activity.isDestroyed || activity.isFinishing) return
        activity.binding.vipSubRestoreLoading.visibility = View.GONE
        activity.binding.vipSubRestore.isEnabled = true
        if (!CastSettings.isVip() && System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
            AppContextHolder.lastToastTime = System.currentTimeMillis()
            Toast.makeText(AppContextHolder.appContext, R.string.restore_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
