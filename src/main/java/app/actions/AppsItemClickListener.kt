/*
 * Routes item clicks for three screens, chosen by type. With 0, a tap on a channel's liked button
 * flips its favourite state on the apps fragment and copies the new state into every cached
 * channel of that device with the same id. It then posts a SwitchRunnable, counts the favourites
 * and dispatches a CHANNEL_LIST custom event. With 1, a local media item goes to the grid
 * fragment's helper, and any other type forwards the item to the web browse activity.
 */
package app.actions

import android.view.View
import app.channels.ChannelManager
import app.core.AnalyticsLogger
import app.dispatch.SwitchRunnable
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.GridItemFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import device3.ChannelInfo
import device3.CustomEvent
import device3.DeviceEvent
import remote.common.media.local.LocalMediaItem

/**
 * target must be the class that belongs to the type, or the cast in that branch throws a
 * ClassCastException.
 */
class AppsItemClickListener(
    private val target: Any,
    private val type: Int
) : (Int, View, Any?) -> Unit {

    override fun invoke(viewId: Int, view: View, item: Any?) {
        when (type) {
            0 -> {
                val fragment = target as FragmentApps
                val binding = fragment.binding ?: return
                
                val titleView = binding.titleView ?: return
                val leftImg = titleView.leftImg ?: return
                
                // Taps are ignored while the title bar's left image is disabled;
                // AppsAnimationEndListener enables it again when its animation ends.
                if (!leftImg.isEnabled()) {
                    return
                }
                
                if (view.id != R.id.app_is_liked_status) {
                    // 如果点击的不是喜爱按钮
                    return
                }
                
                val channelItem = item as? ChannelInfo ?: return
                
                val newState = !channelItem.enabled
                channelItem.enabled = newState
                channelItem.timestamp = if (newState) System.currentTimeMillis() else -1L
                
                // The state is flipped before this device check. With no device the item still
                // changes, but nothing is logged, synced or dispatched.
                val device = fragment.device ?: return
                
                val eventName = if (channelItem.enabled) "click_favourite_channel" else "cancel_favourite_channel"
                val deviceTypeBundle = AnalyticsLogger.deviceSource(device)
                val bundle = bundleOf(deviceTypeBundle)
                AnalyticsLogger.logEvent(eventName, bundle)
                
                val cacheGroups = ChannelManager.cacheGroups
                val deviceId = channelItem.deviceId
                val channelGroup = cacheGroups[deviceId]
                
                // With no cached group for this device, the change stays on the clicked item only.
                if (channelGroup.isNullOrEmpty()) {
                    return
                }
                
                // 同步缓存中同一频道的状态
                for (cachedChannel in channelGroup) {
                    if (cachedChannel.channelId == channelItem.channelId) {
                        // Priority is copied as it stands on the clicked item; only enabled and
                        // timestamp were changed above.
                        cachedChannel.priority = channelItem.priority
                        cachedChannel.enabled = channelItem.enabled
                        cachedChannel.timestamp = channelItem.timestamp
                    }
                }
                
                val handler = ChannelManager.handler
                handler.post(SwitchRunnable(channelItem, 12))
                
                val favoriteCount = ChannelManager.sortAndCount(channelGroup)
                // This logs whenever the count from sortAndCount is 10 or more, so every toggle at
                // or above that count logs again, not only the tenth.
                if (favoriteCount >= 10) {
                    val trackBundle = bundleOf(AnalyticsLogger.deviceSource(device))
                    AnalyticsLogger.logEvent("favourite_channel_10", trackBundle)
                }
                
                val event = DeviceEvent(
                    DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT,
                    CustomEvent.DeviceCustomEventType.CHANNEL_LIST,
                    false
                )
                ChannelManager.dispatchEvent(event)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as GridItemFragment<LocalMediaItem>
                val config = fragment.helper ?: return
                // This is a hard cast, unlike the safe cast in type 0, so a null or other item
                // throws here.
                val mediaItem = item as LocalMediaItem
                config.invoke(mediaItem)
            }
            else -> {
                // 类型2及其他
                val activity = target as WebBrowseActivity
                activity.onShortcutClick(item)
            }
        }
    }
}
