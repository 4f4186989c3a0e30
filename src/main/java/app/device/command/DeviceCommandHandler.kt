/*
 * Turns command types into Connect SDK capability calls on one device. Each branch checks that the
 * payload has the expected type, looks up the capability it needs, and then either calls it or
 * reports data back as a CustomEvent through the shared ConnectSdkControlImpl.listener. A wrong
 * payload type, a missing capability or a missing listener makes the command do nothing. The only
 * state kept between calls is the play/pause toggle.
 */
package app.device.command

import android.view.KeyEvent
import device.brand.DeviceBrand
import control.CommandHandler
import control.ConnectSdkControlImpl
import control.DeviceEntry
import control.KeyNameTables
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import device3.CustomEvent
import device3.ChannelInfo

class DeviceCommandHandler : CommandHandler() {
    /**
     * Picks which of two key-value payloads the next MEDIA_PLAY_PAUSE sends. It starts false, so
     * the first press sends the CODE 3 payload and the second sends the CODE 2 payload. It flips
     * even when the device has no KeyValueControl.
     */
    var inputToggle = false

    /**
     * Each handled type returns after its branch. A null type, or one not listed here, falls
     * through every check and nothing is sent.
     */
    override fun onCommand(device: DeviceEntry, type: CustomEvent.CommandType?, payload: Any?) {
        val connectable = device.device
        if (type == CustomEvent.CommandType.SEND_PAIR_KEY) {
            // A non-String or null payload drops the pairing request without any error.
            val pairingKey = payload as? String ?: return
            connectable.sendPairingKey(pairingKey)
            return
        }
        if (type == CustomEvent.CommandType.INPUT_SOURCE_LIST) {
            // The list is read from the device at this moment. It is null when the device lacks
            // ExternalInputControl, and the event is still sent carrying that null.
            ConnectSdkControlImpl.listener?.handleEvent(
                CustomEvent(
                    CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                    CustomEvent.DeviceCustomEventType.INPUT_SOURCE_LIST,
                    connectable.getCapability(ExternalInputControl::class.java)?.allExternalInputList,
                )
            )
            return
        }
        if (type == CustomEvent.CommandType.SWITCH_INPUT_SOURCE) {
            val commandPayload = payload as? ExternalInputInfo ?: return
            connectable.getCapability(ExternalInputControl::class.java)
                ?.setExternalInput(commandPayload, null)
            return
        }
        if (type == CustomEvent.CommandType.KEY_EVENT) {
            val keyEvent = payload as? Int ?: return
            if (keyEvent == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                val keyValueControl = connectable.getCapability(KeyValueControl::class.java)
                if (keyValueControl != null) {
                    if (inputToggle) {
                        keyValueControl.sendKeyValue("{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":2}]}", null)
                    } else {
                        keyValueControl.sendKeyValue("{\"KEYLIST\":[{\"CODE\":3,\"ACTION\":\"KEYPRESS\",\"CODESET\":2}]}", null)
                    }
                }
                inputToggle = !inputToggle
            } else {
                // Every other keycode is mapped to a brand-specific key name. A keycode with no
                // entry, or with an empty one, is dropped without sending.
                val vizioKeyName = KeyNameTables.getKeyName(keyEvent, DeviceBrand.VIZIO)
                if (vizioKeyName == null || vizioKeyName.isEmpty()) {
                    return
                }
                connectable.getCapability(KeyValueControl::class.java)?.sendKeyValue(vizioKeyName, null)
            }
            return
        }
        if (type == CustomEvent.CommandType.SEND_TEXT) {
            // Each command sends one character, with its code placed in the JSON; for example, 'A'
            // gives "CODE":65 with CODESET 0.
            val text = payload as? Char ?: return
            connectable.getCapability(KeyValueControl::class.java)
                ?.sendKeyValue("{\"KEYLIST\":[{\"ACTION\":\"KEYPRESS\",\"CODE\":${text.code},\"CODESET\":0}]}", null)
            return
        }
        if (type == CustomEvent.CommandType.FETCH_CHANNEL) {
            val shouldRefresh = payload as? Boolean ?: return
            // With true, the device is asked for its channel and no event is emitted here. With
            // false, the channel value the capability holds now, possibly null, is reported.
            if (shouldRefresh) {
                connectable.getCapability(ChannelControl::class.java)?.requestChannel()
            } else {
                ConnectSdkControlImpl.listener
                    ?.handleEvent(
                        CustomEvent(
                            CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                            CustomEvent.DeviceCustomEventType.CHANNEL_LIST,
                            connectable.getCapability(ChannelControl::class.java)?.channel,
                        )
                    )
            }
            return
        }
        if (type == CustomEvent.CommandType.LAUNCH_CHANNEL) {
            val channel = payload as? ChannelInfo ?: return
            // Passing the channel to ErrorForwarder means a failed launch is reported together
            // with that channel.
            connectable.getCapability(ChannelControl::class.java)
                ?.openChannel(channel, ErrorForwarder(channel))
        }
    }
}
