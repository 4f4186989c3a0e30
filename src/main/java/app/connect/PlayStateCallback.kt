/*
 * Turns Connect SDK play-state reports for one launched media item into calls on the media
 * controller and the session manager. Finished and Unknown first stop and drop the session's
 * progress poller. Unknown is then reported as a start that is not confirmed as playing, and
 * Finished as a stop. Every other state, including null, becomes a status update. Playing also
 * starts local playback and may fetch a missing duration.
 */
package app.connect

import app.cast2.PlaySession
import app.core.MediaPlaybackController
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.MediaItem
import remote.common.media.web.WebsiteMediaItem

class PlayStateCallback(
    private val sessionKey: String,
    private val mediaItem: MediaItem,
    private val session: ConnectSdkSession

) :
    MediaControl.PlayStateListener {

    override fun onError(error: ServiceCommandError?) {}

    override fun onSuccess(state: MediaControl.PlayStateStatus?) {

        val sessionKey = sessionKey
        val mediaItem = mediaItem
        val session = session

        // stop() must come before clearProgressFetcher(), because the cleared reference is the
        // session's only handle to the polling thread.
        if (state == MediaControl.PlayStateStatus.Finished || state == MediaControl.PlayStateStatus.Unknown) {
            val progressFetcher = session.progressFetcher
            progressFetcher?.stop()
            session.clearProgressFetcher()
            
            when (state) {
                MediaControl.PlayStateStatus.Unknown -> {
                    // startPlayback is skipped while the controller reports busy, but
                    // onPlayStarted below is still reported either way.
                    if (!MediaPlaybackController.isBusy) {
                        MediaPlaybackController.startPlayback(
                            mediaItem,
                            false,
                            PlaybackManager.currentTag
                        )
                    }
                    PlaybackManager.sessionManager?.onPlayStarted(sessionKey, false)
                }

                MediaControl.PlayStateStatus.Finished -> {
                    PlaybackManager.sessionManager?.onPlayStopped(sessionKey, true)
                }

                else -> {}
            }
        } else {
            if (state == MediaControl.PlayStateStatus.Playing) {
                if (!MediaPlaybackController.isBusy) {
                    MediaPlaybackController.startPlayback(mediaItem, true, PlaybackManager.currentTag)
                }


                PlaybackManager.sessionManager?.onPlayStarted(sessionKey, true)
                val mediaControl = mediaItem
                // Only a web item whose duration is 0 asks the TV for it, and only if the launch
                // exposed a media control. For example, a duration of 0L triggers getDuration,
                // while 120000L does not.
                if (mediaControl is WebsiteMediaItem && mediaControl.duration == 0L) {
                    val mediaControl = session.launchHolder?.mediaControl
                    if (mediaControl != null) {
                        mediaControl.getDuration(
                            DurationCallback(
                                mediaItem
                            )
                        )
                    }
                }
            }
            // Finished and Unknown never reach this call, so the else branch maps Playing-less
            // leftovers such as null to IDLE. On Playing, onPlayStarted is always sent before this
            // PLAYING update.
            PlaybackManager.sessionManager?.onPlayStatusUpdate(
                sessionKey, when (state) {
                    MediaControl.PlayStateStatus.Playing -> PlaySession.PlaybackState.PLAYING
                    MediaControl.PlayStateStatus.Paused -> PlaySession.PlaybackState.PAUSE
                    MediaControl.PlayStateStatus.Buffering -> PlaySession.PlaybackState.BUFFERING
                    else -> PlaySession.PlaybackState.IDLE
                }
            )
        }
    }
}
