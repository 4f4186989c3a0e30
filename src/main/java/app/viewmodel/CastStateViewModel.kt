package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.cast2.CastPlayer
import app.cast2.PlaybackEvent
import app.connect.ConnectSdkSession
import app.connect.CastManager
import app.connect.PlaybackManager
import app.cast2.PlaySession
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import device.MainThreadExecutor

/** Volume steps of the web player's buttons (CastStateViewModel.setVolume). */
const val OUTPUT_VOLUME_MUTE = 0
const val OUTPUT_VOLUME_SUBTRACT = 1
const val OUTPUT_VOLUME_ADD = 2

class CastStateViewModel : ViewModel(){
    val castState: MutableLiveData<PlaybackEvent<ConnectSdkSession>> = MutableLiveData()

    val elapsedTime: MutableLiveData<Long> = MutableLiveData()
    val consentListener = AdManager.Listener {
        elapsedTime.postValue(System.currentTimeMillis())

    }
    /**
     * Forwards every playback event unchanged, each set on the main thread (a posted value keeps only
     * the last of those posted together).
     */
    val castListener = CastPlayer.PlayerListener<ConnectSdkSession> { event ->
        MainThreadExecutor.execute { castState.value = event }
    }

    init {

        AdManager.addListener(consentListener)

        CastManager.getPlayer()
            .addListener(castListener)
    }


    /**
     * Removes both listeners added in init, so the controller and ad manager stop calling into
     * this instance.
     */
    override fun onCleared() {

        AdManager.removeListener(consentListener)

        CastManager.getPlayer()
            .removeListener(castListener)

    }

    fun getCastPlayer(): CastPlayer = CastManager.getPlayer()

    fun getCurrentPlaybackFlow(): LiveData<PlaybackEvent<ConnectSdkSession>> = castState

    /** The TV's volume (0.0 to 1.0) as the player reports it. */
    val currentVolumePlayerFlow: LiveData<Double> =
        castState.map { (CastManager.getPlayer().currentSession?.volume ?: 0.0) }

    /** One volume step on the current session's TV: OUTPUT_VOLUME_MUTE, _SUBTRACT or _ADD. */
    fun setVolume(step: Int) {
        val sessionId = CastManager.getPlayer().sessionId ?: return
        when (step) {
            OUTPUT_VOLUME_ADD -> PlaybackManager.setVolume(sessionId)
            OUTPUT_VOLUME_SUBTRACT -> PlaybackManager.setMuted(sessionId)
            OUTPUT_VOLUME_MUTE -> {
                PlaybackManager.sessionsById[sessionId]?.volumeControl?.setVolume(0f, null)
                CastManager.getPlayer().onVolume(0.0, sessionId)
            }
        }
    }

    /** Pauses what plays, else resumes it. */
    fun togglePlaybackActionUserRequest() {
        val player = CastManager.getPlayer()
        if (player.currentSession?.state == PlaySession.PlaybackState.PLAYING) player.pausePlay() else player.resumePlay()
    }
}
