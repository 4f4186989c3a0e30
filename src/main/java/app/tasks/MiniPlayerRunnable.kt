/*
 * Opens the player screen for whatever CastManager's player is casting now. An image, a video or a
 * website media item each go to their own activity, with the item passed as an intent extra.
 */
package app.tasks

import android.content.Intent
import app.connect.CastManager
import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.dalvevan.samsung.remote.ui.CastImageActivity
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

/**
 * The mini player was tapped (kind 11): once it is hidden, the player screen of the item being
 * cast opens.
 */
class MiniPlayerRunnable(private val view: MiniPlayerView, private val kind: Int) : Runnable {
    override fun run() {
        // With no attached activity there is nothing to start from, so the tap does nothing.
        val activity = view.activity ?: return
        // Any other item type, or no item, returns without opening a screen. The video and web
        // screens read the same extra key, VIDEO_TO_CAST_PARAM.
        val intent = when (val item = CastManager.getPlayer().currentItem) {
            is ImageItem -> Intent(activity, CastImageActivity::class.java).putExtra("IMAGE_TO_CAST_PARAM", item)
            is VideoItem -> Intent(activity, CastVideoActivity::class.java).putExtra("VIDEO_TO_CAST_PARAM", item)
            is WebsiteMediaItem -> Intent(activity, CastWebMediaActivity::class.java).putExtra("VIDEO_TO_CAST_PARAM", item)
            else -> return
        }
        activity.startActivity(intent)
    }
}
