package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.cast2.CastPlayer
import app.cast2.PlaybackEvent
import app.connect.ConnectSdkSession
import app.connect.CastManager
import device.MainThreadExecutor

class CastSessionViewModel : ViewModel(){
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

}
