/*
 * Translates remote-control commands for one connected device into Connect SDK capability calls.
 * onCommand receives a DeviceEntry, a command type and an untyped payload. It picks a branch by
 * command type and checks the payload's runtime type before using it, so a payload of the wrong
 * type is dropped without error. Key events look up their name in keyCodeNames, which the init
 * block builds once, and send that name through KeyValueControl. Channel-list and input-source
 * queries report back by posting a DEVICE_CUSTOM_EVENT to the shared
 * ConnectSdkControlImpl.listener; when that listener is null, the result is discarded.
 */
package app.input

import android.util.SparseArray
import android.view.KeyEvent
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import control.CommandHandler
import control.ConnectSdkControlImpl
import control.DeviceEntry
import device3.ChannelInfo
import device3.CustomEvent

class TvKeyCommandHandler : CommandHandler() {

    /**
     * Maps Android key codes to the key names sent to the TV, and onCommand ignores any code
     * absent from it. SparseArray.append accepts keys in any order, and appending the same code
     * twice keeps the later name.
     */
    val keyCodeNames: SparseArray<String> = SparseArray()
    /**
     * Sent for PAUSE_KEY instead of a table lookup, since keyCodeNames holds no entry for that
     * code.
     */
    val defaultKeyName: String = "Pause"

    companion object {
        private const val PAUSE_KEY = 85
    }

    /**
     * The bare numbers below are key codes given without a KeyEvent constant name, and they map
     * exactly like the named ones.
     */
    init {
        keyCodeNames.append(KeyEvent.KEYCODE_CHANNEL_UP, "ChannelUp")
        keyCodeNames.append(KeyEvent.KEYCODE_CHANNEL_DOWN, "ChannelDown")
        keyCodeNames.append(KeyEvent.KEYCODE_VOLUME_MUTE, "Mute")
        keyCodeNames.append(KeyEvent.KEYCODE_VOLUME_UP, "VolumeUp")
        keyCodeNames.append(KeyEvent.KEYCODE_VOLUME_DOWN, "VolumeDown")
        keyCodeNames.append(252, "Audio")
        keyCodeNames.append(222, "MediaAudioTrack")
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_STOP, "Stop")
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_REWIND, "Rewind")
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "Forward")
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_RECORD, "Rec")
        keyCodeNames.append(KeyEvent.KEYCODE_PROG_RED, "Red")
        keyCodeNames.append(KeyEvent.KEYCODE_PROG_GREEN, "Green")
        keyCodeNames.append(KeyEvent.KEYCODE_PROG_YELLOW, "Yellow")
        keyCodeNames.append(KeyEvent.KEYCODE_PROG_BLUE, "Blue")

        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_UP, "Up")
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_DOWN, "Down")
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_LEFT, "Left")
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_RIGHT, "Right")
        keyCodeNames.append(66, "Confirm")

        keyCodeNames.append(KeyEvent.KEYCODE_0, "Num0")
        keyCodeNames.append(KeyEvent.KEYCODE_1, "Num1")
        keyCodeNames.append(KeyEvent.KEYCODE_2, "Num2")
        keyCodeNames.append(KeyEvent.KEYCODE_3, "Num3")
        keyCodeNames.append(KeyEvent.KEYCODE_4, "Num4")
        keyCodeNames.append(KeyEvent.KEYCODE_5, "Num5")
        keyCodeNames.append(KeyEvent.KEYCODE_6, "Num6")
        keyCodeNames.append(KeyEvent.KEYCODE_7, "Num7")
        keyCodeNames.append(KeyEvent.KEYCODE_8, "Num8")
        keyCodeNames.append(KeyEvent.KEYCODE_9, "Num9")
        keyCodeNames.append(227, "Num11")
        keyCodeNames.append(228, "Num12")
        keyCodeNames.append(158, "DOT")

        keyCodeNames.append(KeyEvent.KEYCODE_HOME, "Home")
        keyCodeNames.append(KeyEvent.KEYCODE_BACK, "Return")
        keyCodeNames.append(KeyEvent.KEYCODE_ESCAPE, "Exit")
        keyCodeNames.append(KeyEvent.KEYCODE_TV, "Tv")
        keyCodeNames.append(242, "TvAntennaCable")
        keyCodeNames.append(178, "TvInput")
        keyCodeNames.append(KeyEvent.KEYCODE_POWER, "TvPower")
        keyCodeNames.append(KeyEvent.KEYCODE_WAKEUP, "WakeUp")
        keyCodeNames.append(KeyEvent.KEYCODE_SLEEP, "Sleep")
        keyCodeNames.append(235, "TvAnalog")
        keyCodeNames.append(94, "PictureMode")
        keyCodeNames.append(KeyEvent.KEYCODE_CAPTIONS, "ClosedCaption")
        keyCodeNames.append(KeyEvent.KEYCODE_INFO, "Display")
        keyCodeNames.append(172, "GGuide")

        keyCodeNames.append(63, "SyncMenu")
        keyCodeNames.append(KeyEvent.KEYCODE_MENU, "ActionMenu")
        keyCodeNames.append(KeyEvent.KEYCODE_HELP, "Help")
    }

    /**
     * label is compared by identity, so a null label matches no branch and the call does nothing.
     * When getCapability yields null for a capability, the safe call skips the action silently.
     */
    override fun onCommand(device: DeviceEntry, label: CustomEvent.CommandType?, payload: Any?) {
        val connectableDevice = device.device
        when {
            label === CustomEvent.CommandType.SEND_PAIR_KEY -> {
                if (payload is String) {
                    // The pairing key text is forwarded as given, and a non-String payload,
                    // including null, is ignored.
                    connectableDevice.sendPairingKey(payload)
                }
            }
            label === CustomEvent.CommandType.KEY_EVENT -> {
                // For example, payload KeyEvent.KEYCODE_DPAD_UP finds "Up" and sends it. An Int
                // with no table entry, or a payload that is not an Int, sends nothing.
                if (payload !is Int) return
                if (payload == PAUSE_KEY) {
                    val keyValue = connectableDevice.getCapability(KeyValueControl::class.java)
                    keyValue?.sendKeyValue(defaultKeyName, null)
                } else {
                    val keyName = keyCodeNames[payload]
                    if (keyName == null || keyName.isEmpty()) return
                    val keyValue = connectableDevice.getCapability(KeyValueControl::class.java)
                    keyValue?.sendKeyValue(keyName, null)
                }
            }
            label === CustomEvent.CommandType.SEND_TEXT -> {
                if (payload is String) {
                    val textInputControl = connectableDevice.getCapability(TextInputControl::class.java)
                    textInputControl?.sendText(payload)
                }
            }
            label === CustomEvent.CommandType.FETCH_CHANNEL -> {
                if (payload is Boolean) {
                    // true only asks the device through requestChannel and posts nothing. false
                    // reads the current getChannel result and posts it as CHANNEL_LIST, with a
                    // null list when ChannelControl is unavailable.
                    if (payload) {
                        val channelControl = connectableDevice.getCapability(ChannelControl::class.java)
                        channelControl?.requestChannel()
                    } else {
                        val channelControl = connectableDevice.getCapability(ChannelControl::class.java)
                        val list = channelControl?.getChannel()
                        val event = CustomEvent(CustomEvent.EventType.DEVICE_CUSTOM_EVENT, CustomEvent.DeviceCustomEventType.CHANNEL_LIST, list)
                        ConnectSdkControlImpl.listener?.handleEvent(event)
                    }
                }
            }
            label === CustomEvent.CommandType.LAUNCH_CHANNEL -> {
                if (payload is ChannelInfo) {
                    val channelControl = connectableDevice.getCapability(ChannelControl::class.java)
                    channelControl?.openChannel(payload, null)
                }
            }
            label === CustomEvent.CommandType.INPUT_SOURCE_LIST -> {
                // Unlike the other branches, this one ignores payload. It posts INPUT_SOURCE_LIST
                // whenever a listener is set, and the list is null when ExternalInputControl is
                // unavailable.
                val ext = connectableDevice.getCapability(ExternalInputControl::class.java)
                val list = ext?.allExternalInputList
                val event = CustomEvent(CustomEvent.EventType.DEVICE_CUSTOM_EVENT, CustomEvent.DeviceCustomEventType.INPUT_SOURCE_LIST, list)
                ConnectSdkControlImpl.listener?.handleEvent(event)
            }
            label === CustomEvent.CommandType.SWITCH_INPUT_SOURCE -> {
                // As with openChannel above, the second argument to setExternalInput is null, so
                // this code receives no result of the switch.
                if (payload !is ExternalInputInfo) return
                val ext = connectableDevice.getCapability(ExternalInputControl::class.java)
                ext?.setExternalInput(payload, null)
            }
        }
    }
}
