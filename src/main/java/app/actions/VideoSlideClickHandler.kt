/*
 * Click handler for a video slide in CastVideoActivity. Without a connected device it opens
 * ConnectActivity. Otherwise it casts the tapped VideoItem and starts playback in the activity.
 * The first two arguments are ignored, and a third argument that is not a VideoItem does nothing.
 */
package app.actions

import android.content.Intent
import app.connect.CastManager
import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import device.control.DeviceManager
import remote.common.media.local.video.VideoItem

class VideoSlideClickHandler(val activity: CastVideoActivity) : (Any, Any, Any?) -> Any {
    override fun invoke(
        param1: Any,
        param2: Any,
        param3: Any?
    ): Any {
        if (!DeviceManager.hasConnectedDevices()) {
            val intent = Intent(activity, ConnectActivity::class.java).apply {
                putExtra("CONNECT_TYPE", 0)
            }
            activity.startActivity(intent)
        } else {
            val item = param3 as? VideoItem
            if (item != null) {
                AnalyticsLogger.logEvent("casting_video_player_list_slide", null)
                // The index returned by castVideoItem is passed to playVideo along with the
                // player's current video list.
                val index = activity.viewModel.castVideoItem(item)

                activity.playVideo(
                    item,
                    index,
                    CastManager.getPlayer().videoList,
                    true, true
                )
            }
        }
        return Unit
    }
}
