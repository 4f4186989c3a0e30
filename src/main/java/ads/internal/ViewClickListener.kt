/*
 * Routes each click to one of nine actions chosen by handlerCode, after casting context to the
 * screen type that branch needs. Codes 0 to 7 each have their own branch and any other value takes
 * the web-browser branch, so a context of the wrong type makes onClick throw ClassCastException.
 * The branches cover tab selection, rating, casting the previous video, muting the cast device,
 * closing or hiding UI, starting screen mirroring and resetting browser input, and several log an
 * analytics event before acting.
 */
package ads.internal

import ads_mobile_sdk.mq

import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import app.actions.ButtonShrinkAnimListener

import app.billing.CastSettings

import app.connect.CastManager

import com.dalvevan.samsung.remote.customView.CustomTabLayout
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.MirrorFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

import app.ui3.RateUsDialog
import app.ui3.RewardAd

import app.core.VipGate
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager

import app.resolver.ActivityResolver

import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem

import app.core.ActionRunnable

import app.common.AppContextHolder

import device.MainThreadExecutor
import device.ViewUtils

import app.viewmodel.CastMediaViewModel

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
                val tabs = layout.tabList
                // indexOf gives -1 when the clicked view is not in tabList, and that -1 is passed
                // to both listener calls.
                val index = tabs.indexOf(view)
                val listener = layout.selectHandler
                // With no listener at click time nothing changes, not even the selected flags.
                if (listener != null) {
                    listener.onTabReselected(index)
                    // The listener is read again here, so if `onTabReselected` clears it,
                    // `onTabSelected` is skipped.
                    layout.selectHandler?.onTabSelected(index)
                    // Only the clicked tab stays selected; if the view is not in the list, every
                    // tab is cleared.
                    for (tab in tabs) {
                        tab.isSelected = tab == view
                    }
                }
            }
            2 -> {
                (context as RateUsDialog).setRating(3)
            }
            3 -> {
                val activity = context as CastVideoActivity
                val item: MediaItem? = activity.viewModel.getCurrentMedia()
                if (item is VideoItem) {
                    activity.viewModel
                    // The returned value is used as the item's position in the player's playlist,
                    // and 0 or less means there is no earlier item. For example 2 plays
                    // playList[1], passing index 1 along with the whole list.
                    val index = CastMediaViewModel.castVideoItem(item)
                    if (index > 0) {
                        activity.viewModel
                        val mediaItems = CastManager.getPlayer().playList
                        val previousIndex = index - 1
                        val previous = mediaItems[previousIndex]
                        if (previous is VideoItem) {
                            AnalyticsLogger.logEvent("casting_video_player_previous_video", null)
                            activity.playVideo(previous, previousIndex, mediaItems, true, true)
                        }
                    }
                }
            }
            4 -> {
                val activity = context as CastWebMediaActivity
                // The button scales from 1.0 to 1.3 over 100 ms with ButtonShrinkAnimListener
                // attached, whether or not a session exists.
                ViewUtils.animateScale(view, 1.0f, 1.3f, 100L, ButtonShrinkAnimListener(view))
                activity.viewModel
                if (CastManager.getPlayer().currentSession != null) {
                    AnalyticsLogger.logEvent("casting_web_player_volume_down", null)
                    activity.viewModel
                    val castManager = CastManager.getPlayer()
                    // The session is checked again on a freshly fetched player, and sessionId must
                    // be non-null whenever a session exists, or !! throws NullPointerException.
                    if (castManager.currentSession != null) {
                        val deviceId = castManager.sessionId!!
                        castManager.castImpl.setMuted(deviceId)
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
                    // Mirroring counts as supported when either resolver kind finds an activity.
                    val supported = !(ActivityResolver.resolve(activity, ActivityResolver.SECOND_KIND) == null &&
                        ActivityResolver.resolve(activity, ActivityResolver.FIRST_KIND) == null)
                    val deviceStatus = if (supported) "support" else "not_support"
                    // The first matching condition wins, so a VIP with free time left logs
                    // "vip_free", and "vip_block" needs both isVipRequired and vipBlocked.
                    val state = when {
                        CastSettings.isVip() -> "vip_free"
                        FreeAdvantageManager.getFreeAdvantageRemaining() > 0L -> "reward_free"
                        CastSettings.rewardBlocked -> "reward_block"
                        CastSettings.isVipRequired() && CastSettings.vipBlocked -> "vip_block"
                        else -> "other"
                    }
                    AnalyticsLogger.logEvent("click_start_mirror", bundleOf("device_status" to deviceStatus, "states" to state))
                    if (!supported) {
                        val message = fragment.getString(2131821015)
                        // Throttle repeated toasts to one every two seconds
                        if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L) {
                            AppContextHolder.lastToastTime = System.currentTimeMillis()
                            Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        fragment.viewModel
                        // VIP users and users with free time left launch mirroring directly, and
                        // everyone else goes through the gates below.
                        if (!CastSettings.isVip() && FreeAdvantageManager.getFreeAdvantageRemaining() <= 0L) {
                            fragment.viewModel
                            // `VipGate.checkVipAccess` is called only when mirroring needs VIP. If it returns
                            // false, nothing starts.
                            if (!CastSettings.vipBlocked || VipGate.checkVipAccess(activity, "Mirror", null)) {
                                fragment.viewModel
                                // A blocked reward path shows the reward landing dialog tagged
                                // "start_mirror" instead of launching; without a host activity or
                                // fragment manager nothing happens.
                                if (CastSettings.rewardBlocked) {
                                    val hostActivity = fragment.activity
                                    if (hostActivity != null) {
                                        val supportFragmentManager: FragmentManager? = hostActivity.supportFragmentManager
                                        if (supportFragmentManager != null) {
                                            RewardAd.adLandingDialog
                                                .showDialog(supportFragmentManager, "start_mirror")
                                        }
                                    }
                                } else {
                                    MirrorFragment.launchMirrorActivity(activity)
                                }
                            }
                        } else {
                            MirrorFragment.launchMirrorActivity(activity)
                        }
                    }
                }
            }
            else -> {
                // resetInput runs at once, and ActionRunnable(activity, 12) follows 200 ms later
                // on MainThreadExecutor's handler.
                val activity = context as WebBrowseActivity
                activity.resetInput()
                MainThreadExecutor.handler.postDelayed(ActionRunnable(activity, 12), 200L)
            }
        }
    }
}
