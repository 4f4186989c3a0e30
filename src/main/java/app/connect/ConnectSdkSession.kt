/*
 * Holds per-device cast state: the Connect SDK device and its capabilities, plus the mutable
 * launch, play-state subscription and progress poller that release() clears together.
 */
package app.connect

import device.brand.DeviceBrand
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl

data class ConnectSdkSession(
    val id: String,
    val rawDevice: ConnectableDevice,
    val brand: DeviceBrand,
    val mediaPlayer: MediaPlayer,
    val volumeControl: VolumeControl?,
    var playStateListener: PlayStateCallback? = null
) {

    var launchHolder: ConnectSdkLaunchSession? = null
    var progressFetcher: ProgressFetcher? = null

    fun clearProgressFetcher() {
        progressFetcher = null
    }

    /** Drops the play-state subscription and the launch on the TV side of this session. */
    fun release() {
        val cb = playStateListener
        // The unsubscribe needs the launch's media control, so it must run before launchHolder is
        // nulled. With no launch, the listener is only dropped locally.
        if (cb != null) launchHolder?.mediaControl?.unsubscribePlayState(cb)
        playStateListener = null
        launchHolder = null
        clearProgressFetcher()
    }

}
