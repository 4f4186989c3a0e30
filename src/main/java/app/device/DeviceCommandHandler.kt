/*
 * Turns a command type and its payload into calls on a connected device's capabilities: key codes
 * become named key values, text is typed, channels are fetched or reported, and a channel is
 * launched. A payload of the wrong type makes the handler return silently, and a missing
 * capability skips the call through the safe-call operator. Command types outside these four do
 * nothing.
 */
package app.device

import device.brand.DeviceBrand
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import control.CommandHandler
import control.ConnectSdkControlImpl
import control.DeviceEntry
import control.KeyNameTables
import device3.ChannelInfo
import device3.CustomEvent
import device3.CustomEvent.EventType
import device3.CustomEvent.DeviceCustomEventType
import device3.CustomEvent.CommandType

class DeviceCommandHandler : CommandHandler() {
    override fun onCommand(device: DeviceEntry, type: CommandType?, payload: Any?) {
        val connectableDevice = device.device

        if (type == CommandType.KEY_EVENT) {
            // Key names always come from the ROKU table, whatever brand the device is.
            val key = payload as? Int ?: return
            val keyName = when {
                // Codes absent from the table use a fallback: 7 to 16 give digits, so 9 gives
                // Lit_2; 29 to 54 give letters, so 31 gives Lit_C; 67 gives Backspace; 62 gives
                // Lit_%20; anything else gives an empty name, which sends nothing.
                KeyNameTables.getKeyMap(DeviceBrand.ROKU).indexOfKey(key) < 0 -> if (key in 7..16) {
                    "Lit_${'0' + (key - 7)}"
                } else if (key in 29..54) {
                    "Lit_${'A' + (key - 29)}"
                } else if (key == 67) {
                    "Backspace"
                } else if (key == 62) {
                    "Lit_" + "%20"
                } else ""
                else -> KeyNameTables.getKeyName(key, DeviceBrand.ROKU) ?: ""
            }
            if (keyName.isNotEmpty()) {
                connectableDevice.getCapability(KeyValueControl::class.java)?.sendKeyValue(keyName, null)
            }
        } else if (type == CommandType.SEND_TEXT) {
            val text = payload as? String ?: return
            connectableDevice.getCapability(TextInputControl::class.java)?.sendText(text)
        } else if (type == CommandType.FETCH_CHANNEL) {
            val fetch = payload as? Boolean ?: return
            // True asks the device for its channel; false reports the current channel at once as a
            // CHANNEL_LIST event, with a null channel when the capability is missing and no event
            // when no listener is set.
            if (fetch) {
                connectableDevice.getCapability(ChannelControl::class.java)?.requestChannel()
            } else {
                ConnectSdkControlImpl.listener
                    ?.handleEvent(
                        CustomEvent(
                            EventType.DEVICE_CUSTOM_EVENT,
                            DeviceCustomEventType.CHANNEL_LIST,
                            connectableDevice
                                .getCapability(ChannelControl::class.java)
                                ?.getChannel()
                        )
                    )
            }
        } else if (type == CommandType.LAUNCH_CHANNEL) {
            val channel = payload as? ChannelInfo ?: return
            connectableDevice.getCapability(ChannelControl::class.java)?.openChannel(channel, null)
        }
    }
}
