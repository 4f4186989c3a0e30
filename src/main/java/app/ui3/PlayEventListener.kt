/*
 * Reacts to cast playback events for the mini player by showing error toasts, counting successful
 * casts and logging analytics once per new item. It then forwards every event to the mini player
 * on the main thread. Toasts and analytics run only when the player view sits in MainActivity.
 * playerView.currentItem records the last item handled, so repeated start or failure events for
 * the same item are not counted or logged twice. A USER_STARTED event clears it so the next
 * outcome is handled again.
 */
package app.ui3

import android.content.Context
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.dalvevan.samsung.remote.ui.MainActivity
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import app.cast2.PlaybackEvent
import app.cast2.PlaybackEvent.CastEventType
import app.cast2.CastPlayer.PlayerListener
import app.cast2.PlaySession
import app.core.AnalyticsLogger
import app.core.MediaPlaybackController
import app.callbacks2.ToastRunnable
import app.connect.ConnectSdkSession
import app.connect.PlaybackManager
import device.MainThreadExecutor
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.DeviceInfo
import java.util.Vector

class PlayEventListener(private val playerView: MiniPlayerView, private val context: Context) :
    PlayerListener<ConnectSdkSession> {

    override fun onEvent(event: PlaybackEvent<ConnectSdkSession>) {
        val activity = playerView.activity
        if (activity is MainActivity) {
            val playerQueue: Vector<MediaItem> = MediaPlaybackController.playQueue
            val event_type = event.type
            val curSession: PlaySession<ConnectSdkSession>? = event.session
            val item = curSession?.content
            if (event_type == CastEventType.USER_STARTED) {
                playerView.currentItem = null
            }
            if (event_type == CastEventType.PLAY_ERROR || event_type == CastEventType.TRANSCODE_FAILED) {
                // Image, video and web items each map to their own message; any other item, or
                // none, gives 0 and no toast.
                val tipID = when (item) {
                    is ImageItem -> 2131821021
                    is VideoItem -> R.string.tv_video_not_supported
                    is WebsiteMediaItem -> R.string.cast_url_error_notice
                    else -> 0
                }
                if (tipID != 0) {
                    MainThreadExecutor.post(ToastRunnable(context, tipID))
                }
            }
            if (event_type == CastEventType.PLAY_STARTED || event_type == CastEventType.PLAY_ERROR || event_type == CastEventType.TRANSCODE_FAILED) {
                // Skips items already handled; currentItem is updated before logging, so later
                // duplicates fail this check.
                if (item != null && item != playerView.currentItem) {
                    playerView.currentItem = item
                    if (event_type == CastEventType.PLAY_STARTED) {
                        val sp = AnalyticsLogger.spUtils
                        // The counter starts from 0 when unset, so the first successful cast
                        // stores 1.
                        val num = sp.prefs.getInt("SP_CAST_NUMBER", 0)
                        sp.putInt(num + 1, "SP_CAST_NUMBER")
                    }
                    // c is true for a successful start and false for either failure type, and it
                    // chooses between the success and failure keys below.
                    val c = event_type == CastEventType.PLAY_STARTED
                    val l = DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED)
                    // Only the first connected device is used; with none connected, no event is
                    // logged.
                    val device: DeviceInfo? = if (l.isEmpty()) null else l[0]
                    if (device != null && item is ImageItem) {
                        val b = bundleOf(
                            (if (c) "cast_photo_format" else "failed_photo_format") to
                                MiniPlayerView.afterLastDot(item.getLocalPath()),
                            AnalyticsLogger.deviceSource(device)
                        )
                        AnalyticsLogger.logEvent("casting_photo_switch", b)
                    } else if (device != null && item is VideoItem) {
                        // Duration is divided by 1000 with integer division, so 95500 becomes 95.
                        val b = bundleOf(
                            "cast_video_duration" to item.duration / 1000,
                            (if (c) "cast_video_format" else "failed_video_format") to
                                MiniPlayerView.afterLastDot(item.getLocalPath()),
                            AnalyticsLogger.deviceSource(device)
                        )
                        if (!c) {
                            b.putString("failed_video_codec", item.videoCodec)
                            b.putString("failed_audio_codec", item.audioCodec)
                        }
                        AnalyticsLogger.logEvent("casting_video_switch", b)
                    } else if (device != null && item is WebsiteMediaItem) {
                        // Web casts are logged only when PlaybackManager.currentTag is non-empty
                        // and the queue holds at least two items.
                        if (PlaybackManager.currentTag.length > 0 && playerQueue.size > 1) {
                            var url = item.getUrl()
                            // Keeps the first 100 characters, so a 150-character URL is cut to
                            // 100.
                            if (url.length > 100) {
                                url = url.substring(0, 100)
                            }
                            val b = bundleOf(
                                "cast_status" to if (c) "success" else "fail",
                                "cast_type" to if (item.isLive) "live" else "video",
                                "cast_source" to PlaybackManager.currentTag,
                                "cast_url" to url,
                                AnalyticsLogger.deviceSource(device)
                            )
                            AnalyticsLogger.logEvent("cast_web_url_switch", b)
                        }
                    }
                }
            }
        }
        // Runs for every event, whatever the activity, after the handling above.
        MainThreadExecutor.post(com.adjust.sdk.MiniPlayerEventRunnable(9, event, playerView))
    }
}
