package ads.internal

import ads_mobile_sdk.mq

import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import animation.AnimationEndAction

import app.billing.CastSettings

import cast.CastHolder

import com.dalvevan.samsung.remote.customView.CustomTabLayout
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.MirrorFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

import app.ui3.RateUsDialog
import dialogs.RewardDialog

import app.core.VipGate
import helpers.EventLogger
import app.core.FreeAdvantageManager

import mirror.ScreenMirroring

import providers.DialogProvider

import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem

import tasks.DispatchRunnable

import toast.ToastHelper

import uikit.MainHandler
import uikit.ViewAnimator

import viewmodel.CastViewModel

/**
 * One listener type serves several screens. `handlerCode` picks the branch, and `context` is cast
 * to that branch's type, so a mismatched pair throws ClassCastException. Codes outside 0–7 treat
 * `context` as WebBrowseActivity.
 */
class ViewClickListener(
    val context: Any,
    val handlerCode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (handlerCode) {
            0 -> {
                mq.b(context as mq, view)
            }
            1 -> {
                val layout = context as CustomTabLayout
                val tabs = layout.tabViews
                // A view not found among the tabs gives -1, which is passed on unchanged.
                val index = tabs.indexOf(view)
                val listener = layout.listener
                // Without a listener the click does nothing, and selection state is left unchanged
                // too.
                if (listener != null) {
                    listener.onTabClicked(index)
                    // The listener is read again here, so if `onTabClicked` clears it,
                    // `onTabSelected` is skipped.
                    layout.listener?.onTabSelected(index)
                    for (tab in tabs) {
                        // Afterwards only the clicked tab is selected.
                        tab.isSelected = tab == view
                    }
                }
            }
            2 -> {
                (context as RateUsDialog).setRating(3)
            }
            3 -> {
                val activity = context as CastVideoActivity
                val item: MediaItem? = activity.viewModel().currentItem()
                if (item is VideoItem) {
                    activity.viewModel()
                    val index = CastViewModel.indexOf(item)
                    // Index 0 or below has no previous item, so the click does nothing.
                    if (index > 0) {
                        activity.viewModel()
                        val mediaItems = CastHolder.manager().playlist
                        val previousIndex = index - 1
                        val previous = mediaItems[previousIndex]
                        // A previous item that is not a video is ignored.
                        if (previous is VideoItem) {
                            EventLogger.log("casting_video_player_previous_video", null)
                            activity.playVideo(previous, previousIndex, mediaItems, true, true)
                        }
                    }
                }
            }
            4 -> {
                val activity = context as CastWebMediaActivity
                ViewAnimator.scale(view, 1.0f, 1.3f, 100L, AnimationEndAction(view))
                activity.viewModel()
                if (CastHolder.manager().currentDevice() != null) {
                    EventLogger.log("casting_web_player_volume_down", null)
                    activity.viewModel()
                    val castManager = CastHolder.manager()
                    if (castManager.currentDevice() != null) {
                        val deviceId = castManager.currentDeviceId!!
                        castManager.castImpl.volumeDown(deviceId)
                    }
                }
            }
            5 -> {
                (context as ConnectActivity).finish()
            }
            6 -> {
                (context as FragmentApps).hideKeyboard()
            }
            7 -> {
                val fragment = context as MirrorFragment
                val activity = fragment.activity
                if (activity != null) {
                    // Mirroring counts as supported when either target resolves.
                    val supported = !(ScreenMirroring.resolve(activity, ScreenMirroring.SECONDARY_TARGET) == null &&
                        ScreenMirroring.resolve(activity, ScreenMirroring.PRIMARY_TARGET) == null)
                    val deviceStatus = if (supported) "support" else "not_support"
                    // The first matching case wins. For example, a VIP with reward time left is
                    // logged as `vip_free`.
                    val state = when {
                        CastSettings.isVip() -> "vip_free"
                        FreeAdvantageManager.getFreeAdvantageRemaining() > 0L -> "reward_free"
                        CastSettings.rewardBlocked -> "reward_block"
                        CastSettings.isVipRequired() && CastSettings.vipBlocked -> "vip_block"
                        else -> "other"
                    }
                    EventLogger.log("click_start_mirror", bundleOf("device_status" to deviceStatus, "states" to state))
                    if (!supported) {
                        val message = fragment.getString(2131821015)
                        // Throttle repeated toasts to one every two seconds
                        if (System.currentTimeMillis() - ToastHelper.lastShownAt >= 2000L) {
                            ToastHelper.lastShownAt = System.currentTimeMillis()
                            Toast.makeText(ToastHelper.appContext, message, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        fragment.viewModel()
                        // VIPs and users with reward time left skip all gating.
                        if (!CastSettings.isVip() && FreeAdvantageManager.getFreeAdvantageRemaining() <= 0L) {
                            fragment.viewModel()
                            // `VipGate.checkVipAccess` is called only when mirroring needs VIP. If it returns
                            // false, nothing starts.
                            if (!CastSettings.vipBlocked || VipGate.checkVipAccess(activity, "Mirror", null)) {
                                fragment.viewModel()
                                // When rewards are blocked, the reward dialog is shown instead of
                                // starting the mirror.
                                if (CastSettings.rewardBlocked) {
                                    val hostActivity = fragment.activity
                                    if (hostActivity != null) {
                                        val supportFragmentManager: FragmentManager? = hostActivity.supportFragmentManager
                                        if (supportFragmentManager != null) {
                                            (DialogProvider.rewardDialog.value as RewardDialog)
                                                .show(supportFragmentManager, "start_mirror")
                                        }
                                    }
                                } else {
                                    MirrorFragment.startMirroring(activity)
                                }
                            }
                        } else {
                            MirrorFragment.startMirroring(activity)
                        }
                    }
                }
            }
            else -> {
                val activity = context as WebBrowseActivity
                activity.resetInput()
                // Runs 200 ms after the input reset.
                MainHandler.handler.postDelayed(DispatchRunnable(activity, 12), 200L)
            }
        }
    }
}
