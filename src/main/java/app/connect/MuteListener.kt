/*
 * Copies the TV's mute state into PlaybackManager.active. A null reply counts as false, and errors
 * are ignored.
 */
package app.connect

import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

class MuteListener : VolumeControl.MuteListener {

    override fun onSuccess(data: Boolean?) {
        PlaybackManager.active = data ?: false
    }

    override fun onError(error: ServiceCommandError?) {}

}
