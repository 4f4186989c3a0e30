/*
 * Turns the cast notification's button broadcasts into player commands. A notification broadcast
 * carries an ActionType extra that selects previous, next, play or pause on the player that
 * CastManager returns. A stop broadcast logs the stop, hands the current item to
 * MediaPlaybackController.onStop and then ends playback. Before acting, each branch checks the
 * current item's type to choose which analytics event to log. Previous and next step through the
 * player's item list, and MediaPlaybackController.prepareNavigation always runs before the new
 * item starts.
 */
package com.dalvevan.samsung.remote.cast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.connect.CastManager
import app.core.AnalyticsLogger
import app.core.MediaPlaybackController
import app.cast2.PlaySession
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

class CastActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "ACTION_CAST_NOTIFICATION") {
            // Expects the "type" extra to hold a CastService.ActionType; the non-null cast fails
            // when it is missing or of another type.
            val type = intent?.getSerializableExtra("type") as CastService.ActionType
            when (type) {
                CastService.ActionType.TYPE_PREVIOUS -> {
                    val player = CastManager.getPlayer()
                    player.currentItem?.apply {
                        when (this) {
                            is ImageItem -> {}
                            is VideoItem -> {
                                AnalyticsLogger.logEvent("casting_video_player_previous_video", null)
                            }
                            is WebsiteMediaItem -> {}
                        }
                        // Because apply is inline, the return below leaves onReceive itself.
                        val index = player.indexOfItem(this)
                        val items = player.items
                        // An index of 0 (first item) or -1 (item not in the list) stops here; for
                        // example, index 2 starts items[1].
                        if (index <= 0) return
                        MediaPlaybackController.prepareNavigation()
                        player.startPlay(items[index - 1])
                    }
                }

                CastService.ActionType.TYPE_NEXT -> {
                    val player = CastManager.getPlayer()
                    player.currentItem?.apply {
                        when (this) {
                            is ImageItem -> {}
                            is VideoItem -> {
                                AnalyticsLogger.logEvent("casting_video_player_next_video", null)
                            }
                            is WebsiteMediaItem -> {}
                        }
                        val index = player.indexOfItem(this)
                        val items = player.items
                        // On the last item nothing happens; for example, with 4 items, index 3
                        // returns and index 1 starts items[2].
                        if (index >= items.lastIndex) return
                        MediaPlaybackController.prepareNavigation()
                        player.startPlay(items[index + 1])
                    }
                }

                CastService.ActionType.TYPE_PLAY -> {
                    val player = CastManager.getPlayer()
                    player.currentItem?.apply {
                        when (this) {
                            is ImageItem -> {}
                            is VideoItem -> {
                                AnalyticsLogger.logEvent("casting_video_player_pause", null)
                            }
                            is WebsiteMediaItem -> {
                                AnalyticsLogger.logEvent("casting_web_player_play", null)
                            }
                        }
                        // An ended item (IDLE) replays through startPlay and PAUSE resumes it.
                        // No session, or any other state, does nothing.
                        when (player.currentSession?.state) {
                            null -> {}
                            PlaySession.PlaybackState.IDLE -> player.startPlay(this)
                            PlaySession.PlaybackState.PAUSE -> player.resumePlay()
                            else -> {}
                        }
                    }
                }

                CastService.ActionType.TYPE_PAUSE -> {
                    val player = CastManager.getPlayer()
                    player.currentItem?.apply {
                        when (this) {
                            is ImageItem -> {}
                            is VideoItem -> {
                                AnalyticsLogger.logEvent("casting_video_player_pause", null)
                            }
                            is WebsiteMediaItem -> {}
                        }
                    }
                    // This runs outside the apply block, so it pauses even when there is no
                    // current item.
                    player.pausePlay()
                }
            }

        } else if (intent?.action == "ACTION_CAST_STOP") {
            val player = CastManager.getPlayer()
            player.currentItem?.apply {
                when (this) {
                    is ImageItem -> {
                        AnalyticsLogger.logEvent("casting_photo_player_stop", null)
                    }
                    is VideoItem -> {
                        AnalyticsLogger.logEvent("casting_video_player_stop", null)
                    }
                    is WebsiteMediaItem -> {
                        AnalyticsLogger.logEvent("casting_web_player_stop", null)
                    }
                }
                // onStop receives the item before stopPlay, while it is still current.
                MediaPlaybackController.onStop(this)
            }

            // stopPlay runs whether or not an item was playing.
            CastManager.getPlayer().stopPlay(true)
        }
    }
}
