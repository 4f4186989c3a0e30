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

    /**
     * Declared outside the constructor, these fields are left out of the data-class equals,
     * hashCode and copy.
     */
    var launchHolder: ConnectSdkLaunchSession? = null
    var progressFetcher: ProgressFetcher? = null

    fun clearProgressFetcher() {
        progressFetcher = null
    }

}
