/*
 * Reacts to a Long emission by re-reading CastSettings.isVip() and pushing the result into one of
 * three screens, chosen by kind: 0 drives a CastFragment, 1 a MediaBrowseActivity, and any other
 * value a VipActivity. The emitted Long is only cast and never read, so each emission works as a
 * signal to re-check the subscription state. The two banner screens compare their stored flag
 * first, so repeated emissions with an unchanged state do not rebuild the banner or icons.
 */
package app.actions

import app.common.AppContextHolder
import androidx.lifecycle.Observer
import android.view.View
import android.widget.Toast
import com.dalvevan.samsung.remote.R
import app.billing.CastSettings
import device.ViewUtils

/**
 * kind selects the branch in onChanged and must match the runtime type of target, because each
 * branch casts target without a check and a mismatch throws ClassCastException.
 */
class ActivityStateObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val target = target
        when (kind) {
            0 -> {
                value as Long
                CastSettings.TAG
                val hasSubscribed = CastSettings.isVip()
                val fragment = target as com.dalvevan.samsung.remote.ui.CastFragment
                // Only a change triggers the banner and back icon refresh: a stored false followed
                // by true refreshes once, and a later repeated true does nothing.
                if (fragment.isVip != hasSubscribed) {
                    fragment.isVip = hasSubscribed
                    fragment.updateCastBanner()
                    fragment.updateBackIcon()
                }
            }

            1 -> {
                value as Long
                com.dalvevan.samsung.remote.ui.MediaBrowseActivity.defaultValue
                CastSettings.TAG
                val hasSubscribed = CastSettings.isVip()
                val activity = target as com.dalvevan.samsung.remote.ui.MediaBrowseActivity
                // Same change-only rule as the first branch, here guarding the banner ad reload.
                if (activity.subscribed != hasSubscribed) {
                    activity.subscribed = hasSubscribed
                    activity.loadBannerAd()
                }
            }

            else -> {
                value as Long
                com.dalvevan.samsung.remote.ui.VipActivity.Companion
                val activity = target as com.dalvevan.samsung.remote.ui.VipActivity
                activity.viewModel
                CastSettings.TAG
                // Nothing happens while the subscription is not enabled, and the screen waits for
                // a later emission.
                if (CastSettings.isVip()) {
                    // The restore spinner is hidden and its rotation stopped before the screen
                    // closes.
                    activity.binding.vipSubRestoreLoading.setVisibility(View.GONE)
                    ViewUtils.stopRotation(activity.binding.vipSubRestoreLoading)
                    val message = activity.getString(R.string.congratulations_pro_subscription_success)
                    // Show the toast at most once every two seconds
                    if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                        AppContextHolder.lastToastTime = System.currentTimeMillis()
                        Toast.makeText(
                            AppContextHolder.appContext,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // finish runs whether or not the toast was throttled, and the static callback
                    // runs after it; a null callback is skipped by the safe call.
                    activity.finish()
                    com.dalvevan.samsung.remote.ui.VipActivity.callback?.invoke()
                }
            }
        }
    }
}
