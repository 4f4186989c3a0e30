package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.cast2.CastPlayer
import app.cast2.PlaybackEvent
import app.cast2.PlaySession
import app.connect.ConnectSdkSession
import app.connect.CastManager
import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem

class CastMediaViewModel : ViewModel(){
    val castState: MutableLiveData<PlaybackEvent<ConnectSdkSession>> = MutableLiveData()

    val elapsedTime: MutableLiveData<Long> = MutableLiveData()
    val consentListener = AdManager.Listener {
        elapsedTime.postValue(System.currentTimeMillis())

    }
    val castListener = CastPlayer.PlayerListener<ConnectSdkSession> { event ->
        castState.postValue(
            event
        )
    }

    init {
        AdManager.addListener(consentListener)
        CastManager.getPlayer()
            .addListener(castListener)
    }


    /**
     * Returns what the controller holds at call time; this value is not observed, so read it again
     * after a change.
     */
    fun getCurrentMedia(): MediaItem {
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

    companion object {
        fun castVideoItem(item: VideoItem): Int {
            // Returns the controller's index for this item; being in the companion, it needs no
            // view model instance.
            return CastManager.getPlayer().indexOfItem(item)
        }


        fun seekTo(newPosition: Long) {
            // Does nothing without a current session; with one, sessionId is asserted non-null and
            // throws if it is missing.
            val controller = CastManager.getPlayer()
            val currentSession = controller.currentSession
            if (currentSession != null) {
                val sessionId = controller.sessionId!!
                controller.castImpl.seekTo(sessionId, newPosition)
            }
        }
    }

}
