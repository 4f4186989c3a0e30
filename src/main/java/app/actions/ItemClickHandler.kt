/*
 * Handles item clicks. With type 0 the item is a channel tapped on the apps fragment; with any
 * other type a shortcut tap goes to the web browse activity. A channel tap needs a device. It logs
 * click_open_channel with the list source, device source and access state. It launches the app if
 * the user is VIP or has free advantage time left. Otherwise it shows the reward ad dialog when
 * rewards are blocked, or checks VIP access before launching when VIP is blocked.
 */
package app.actions

import android.view.View
import app.billing.CastSettings
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.VipGate
import app.ui3.RewardAd
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import device3.ChannelInfo

class ItemClickHandler(
    private val target: Any,
    private val type: Int
) : (Int, View, Any?) -> Unit {

    override fun invoke(position: Int, view: View, item: Any?) {
        when (type) {
            0 -> {
                // 点击事件
                val channel = item as? ChannelInfo ?: return
                val fragment = target as FragmentApps
                val device = fragment.device
                
                if (device != null) {
                    val query = fragment.searchQuery
                    // A non-empty searchQuery means the tap came from the filtered list that
                    // SearchTextWatcher sets up.
                    val source = if (query.isEmpty()) "all_list" else "search_list"
                    val param1 = "source" to source
                    
                    val deviceType = AnalyticsLogger.deviceSource(device)
                    
                    // The states are checked in order, so a VIP user is vip_free even with reward
                    // time left. vip_block also needs isVipRequired, which the launch check below
                    // does not test.
                    val states = if (CastSettings.isVip()) {
                        "vip_free"
                    } else {
                        val advantage = FreeAdvantageManager.getFreeAdvantageRemaining()
                        if (advantage > 0L) {
                            "reward_free"
                        } else if (CastSettings.rewardBlocked) {
                            "reward_block"
                        } else if (CastSettings.isVipRequired() && CastSettings.vipBlocked) {
                            "vip_block"
                        } else {
                            "other"
                        }
                    }
                    
                    val param3 = "states" to states
                    val bundle = bundleOf(param1, deviceType, param3)
                    
                    AnalyticsLogger.logEvent("click_open_channel", bundle)
                    
                    val isVip = CastSettings.isVip()
                    // For example, with no VIP and 0 remaining, a blocked reward shows the dialog
                    // and never launches, while with both flags false the app launches directly.
                    if (!isVip && FreeAdvantageManager.getFreeAdvantageRemaining() <= 0L) {
                        if (CastSettings.rewardBlocked) {
                            // With no activity, the dialog is skipped and nothing launches.
                            fragment.activity?.supportFragmentManager?.let { manager ->
                                val adDialog = RewardAd.adLandingDialog
                                adDialog.showDialog(manager, "channel")
                            }
                        } else {
                            if (CastSettings.vipBlocked) {
                                val granted = VipGate.checkVipAccess(fragment.activity, "Launch_App", null)
                                if (!granted) return
                            }
                            fragment.launchApp(device, channel)
                        }
                    } else {
                        fragment.launchApp(device, channel)
                    }
                }
            }
            else -> {
                // 类型1及其他
                val activity = target as WebBrowseActivity
                activity.onShortcutClick(item)
            }
        }
    }
}
