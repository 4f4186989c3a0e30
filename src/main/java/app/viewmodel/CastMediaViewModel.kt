/*
 * Exposes the cast player held by CastManager to a media screen, through LiveData for playback
 * events and ad-manager timestamps plus commands for play, pause, seeking, track stepping, volume
 * and stopping. Each command fetches the player from CastManager when it is called, rather than
 * keeping a reference. Listeners added in init are removed in onCleared. Volume commands act only
 * while the player has a session id.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.cast2.CastPlayer
import app.cast2.PlaybackEvent
import app.cast2.PlaySession
import app.connect.ConnectSdkSession
import app.connect.CastManager
import device.MainThreadExecutor
import app.connect.PlaybackManager
import app.core.MediaPlaybackController
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem

class CastMediaViewModel : ViewModel(){
    val castStateLiveData: MutableLiveData<PlaybackEvent<ConnectSdkSession>> = MutableLiveData()

    val elapsedTime: MutableLiveData<Long> = MutableLiveData()
    val consentListener = AdManager.Listener {
        elapsedTime.postValue(System.currentTimeMillis())

    }
    /**
     * Events are set on the main thread instead of posted, so observers receive each event rather
     * than only the latest of a burst.
     */
    val castListener = CastPlayer.PlayerListener<ConnectSdkSession> { event ->
        MainThreadExecutor.execute { castStateLiveData.value = event }
    }

    init {
        AdManager.addListener(consentListener)
        CastManager.getPlayer()
            .addListener(castListener)
    }


    fun getCurrentMedia(): MediaItem? {
        return CastManager.getPlayer().currentItem
    }


    override fun onCleared() {
        AdManager.removeListener(consentListener)

        CastManager.getPlayer()
            .removeListener(castListener)

    }

    fun resumePlayback() = CastManager.getPlayer().resumePlay()

    fun pausePlayback() = CastManager.getPlayer().pausePlay()

    fun getCastState(): PlaySession<ConnectSdkSession>? {
        return CastManager.getPlayer().currentSession
    }

    @get:JvmName("currentMedia")
    val currentMedia: MediaItem? get() = getCurrentMedia()
    @get:JvmName("castState")
    val castState: PlaySession<ConnectSdkSession>? get() = getCastState()

    val currentItem: MediaItem? get() = CastManager.getPlayer().currentItem

    fun getCastPlayer(): CastPlayer = CastManager.getPlayer()

    /** The list the screen and the notification walk through. */
    val castingAudios: CopyOnWriteArrayList<MediaItem> get() = CastManager.getPlayer().playList

    fun castVideoItem(item: VideoItem): Int = Companion.castVideoItem(item)

    fun seekTo(newPosition: Long) = Companion.seekTo(newPosition)

    /**
     * Runs action with the player's session id, and does nothing when there is none.
     */
    private fun withSession(action: (String) -> Unit) {
        CastManager.getPlayer().sessionId?.let(action)
    }

    fun volumeUp() = withSession { PlaybackManager.setVolume(it) }

    fun volumeDown() = withSession { PlaybackManager.setMuted(it) }

    /** Mutes the TV, or gives it back the volume it had before. */
    fun switchMute() = withSession { id ->
        val volumeControl = PlaybackManager.sessionsById[id]?.volumeControl ?: return@withSession
        // A missing session counts as volume 0.0, so with no session the call takes the unmute
        // branch.
        val volume = CastManager.getPlayer().currentSession?.volume ?: 0.0
        // A positive volume is saved before muting. For example, at 0.3 the TV goes to 0, and the
        // next call restores 0.3. The player is also told the new volume so that its session state
        // matches the TV.
        if (volume > 0.0) {
            volumeBeforeMute = volume
            volumeControl.setVolume(0f, null)
            CastManager.getPlayer().onVolume(0.0, id)
        } else {
            volumeControl.setVolume(volumeBeforeMute.toFloat(), null)
            CastManager.getPlayer().onVolume(volumeBeforeMute, id)
        }
    }

    /**
     * Starts at 0.5 so that unmuting before any mute has a level to restore. It is kept per view
     * model instance.
     */
    private var volumeBeforeMute = 0.5

    /**
     * Any state other than PLAYING, including having no session, leads to resume.
     */
    fun playOrPause() {
        val player = CastManager.getPlayer()
        if (player.currentSession?.state == PlaySession.PlaybackState.PLAYING) player.pausePlay() else player.resumePlay()
    }

    /**
     * Moves offset places from the current item's index in the playlist. An index outside the list
     * makes getOrNull return null, and nothing plays. For example, offset -1 from index 0 looks up
     * -1, so preSong stops at the first item.
     */
    private fun playAt(offset: Int) {
        val player = CastManager.getPlayer()
        val next = player.playList.getOrNull(player.indexOfItem(player.currentItem) + offset) ?: return
        MediaPlaybackController.prepareNavigation()
        player.startPlay(next)
    }

    fun preSong() = playAt(-1)

    fun nextSong() = playAt(1)

    /**
     * Without a session position nothing happens. A negative target is clamped, so position 4000
     * with -10000 seeks to 0.
     */
    private fun seekBy(ms: Long) {
        val position = castState?.position ?: return
        seekTo(maxOf(position + ms, 0L))
    }

    fun retreat10s() = seekBy(-10_000L)

    fun forward10s() = seekBy(10_000L)

    /**
     * The current item is read and reported before stopPlayback runs.
     */
    fun stopCasting() {
        val player = CastManager.getPlayer()
        player.currentItem?.let { MediaPlaybackController.onStop(it) }
        player.stopPlayback(true)
    }

    companion object {
        /**
         * Only looks up the item's index in the player's list and starts no playback.
         */
        fun castVideoItem(item: VideoItem): Int {
            return CastManager.getPlayer().indexOfItem(item)
        }


        /**
         * Acts only when a session exists. The session id is then asserted non-null, so a session
         * without an id throws.
         */
        fun seekTo(newPosition: Long) {
            val controller = CastManager.getPlayer()
            val currentSession = controller.currentSession
            if (currentSession != null) {
                val sessionId = controller.sessionId!!
                controller.castImpl.seekTo(sessionId, newPosition)
            }
        }
    }

}
