/*
 * Turns an app command into a call on a capability of the Samsung device. Each branch returns
 * early when param has the wrong type, and a missing capability skips the call through the safe
 * call, so a bad command does nothing.
 */
package control

import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import device3.ChannelInfo
import device3.CustomEvent
import device3.CustomEvent.CommandType

/** Samsung commands (Tizen and legacy): key names from the brand's table, text, the pairing PIN and the TV's apps. */
class SamsungTizenCommandHandler : CommandHandler() {
    override fun onCommand(device: DeviceEntry, cmd: CommandType?, param: Any?) {
        val connectable = device.device
        when (cmd) {
            CommandType.KEY_EVENT -> {
                // The Int code becomes the key name for device.type; with no name, nothing is
                // sent.
                val keyName = KeyNameTables.getKeyName(param as? Int ?: return, device.type) ?: return
                connectable.getCapability(KeyValueControl::class.java)?.sendKeyValue(keyName, null)
            }
            CommandType.SEND_TEXT -> connectable.getCapability(TextInputControl::class.java)?.sendText(param as? String ?: return)
            CommandType.SEND_PAIR_KEY -> connectable.sendPairingKey(param as? String ?: return)
            // A param of true asks the TV for its channel. Any other value sends the channel
            // already held to the listener as a CHANNEL_LIST event. Its data is null when the
            // capability is missing.
            CommandType.FETCH_CHANNEL -> if (param == true) {
                connectable.getCapability(ChannelControl::class.java)?.requestChannel()
            } else {
                ConnectSdkControlImpl.listener?.handleEvent(
                    CustomEvent(
                        CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                        CustomEvent.DeviceCustomEventType.CHANNEL_LIST,
                        connectable.getCapability(ChannelControl::class.java)?.getChannel(),
                    )
                )
            }
            CommandType.LAUNCH_CHANNEL -> connectable.getCapability(ChannelControl::class.java)?.openChannel(param as? ChannelInfo ?: return, null)
            else -> {}
        }
    }
}
