/*
 * Turns remote-control commands for a connected device into calls on its Connect SDK capabilities.
 * onCommand branches on the command type, and most branches check the runtime type of data first,
 * doing nothing on a mismatch. Capability lookups go through null-safe calls, so a device lacking
 * a capability silently ignores that command. Key events are first checked against the LG_WEBOS
 * key table and sent by name. Unlisted keys fall back to volume, channel, play/pause or app-launch
 * calls. Query commands answer by posting a CustomEvent to ConnectSdkControlImpl.listener, which
 * is skipped when no listener is set.
 */
package app.webos.input

import android.view.KeyEvent
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import control.CommandHandler
import control.ConnectSdkControlImpl
import control.DeviceEntry
import control.KeyNameTables
import device.brand.DeviceBrand
import device3.ChannelInfo
import device3.CustomEvent

class WebOsKeyEventHandler : CommandHandler() {
    /**
     * Play/pause state is kept per handler instance, not per device. Starting from false, the
     * first press sends PLAY and sets it true, and the next press sends PAUSE.
     */
    var paused = false
    override fun onCommand(deviceInfo: DeviceEntry, command: CustomEvent.CommandType?, data: Any?) {
        val connectable = deviceInfo.device
        if (command == CustomEvent.CommandType.KEY_EVENT) {
            if (data is Int) {
                val key = data
                // A non-negative index is taken to mean the key code is listed for LG_WEBOS. Such
                // keys are sent as their table name and never reach the when below, so a listed
                // key overrides any branch there.
                if (KeyNameTables.getKeyMap(DeviceBrand.LG_WEBOS).indexOfKey(key) >= 0) {
                    var keyValueControl =
                        connectable.getCapability(KeyValueControl::class.java)
                    keyValueControl?.sendKeyValue(
                        KeyNameTables.getKeyName(key, DeviceBrand.LG_WEBOS),
                        null
                    )
                } else {
                    // Keys missing from the table map to dedicated capability calls. Key codes
                    // that match no branch are dropped.
                    when (key) {
                        KeyEvent.KEYCODE_VOLUME_UP -> {
                            (connectable.getCapability(VolumeControl::class.java) as VolumeControl?)?.volumeUp(
                                null
                            )
                        }

                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            (connectable.getCapability(VolumeControl::class.java) as VolumeControl?)?.volumeDown(
                                null
                            )
                        }

                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            (connectable.getCapability(KeyValueControl::class.java) as KeyValueControl?)?.sendKeyValue(
                                if (paused) "PAUSE" else "PLAY",
                                null
                            )
                            // Flipped after sending, whether or not a KeyValueControl was found.
                            paused = !paused
                        }

                        // Launches this fixed app id through Launcher when the device has that
                        // capability.
                        KeyEvent.KEYCODE_LAST_CHANNEL -> {
                            (connectable.getCapability(Launcher::class.java) as Launcher?)?.launchApp(
                                "com.webos.app.livetv",
                                null
                            )
                        }

                        KeyEvent.KEYCODE_HELP -> {
                            (connectable.getCapability(Launcher::class.java) as Launcher?)?.launchApp(
                                "com.webos.app.tvuserguide",
                                null
                            )
                        }

                        KeyEvent.KEYCODE_CHANNEL_UP -> {
                            (connectable.getCapability(TVControl::class.java) as TVControl?)?.channelUp(
                                null
                            )
                        }

                        KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                            (connectable.getCapability(TVControl::class.java) as TVControl?)?.channelDown(
                                null
                            )
                        }

                        else -> {}
                    }
                }
            }
        } else if (command == CustomEvent.CommandType.SEND_TEXT) {
            if (data is String) {
                (connectable.getCapability(TextInputControl::class.java) as TextInputControl?)?.sendText(
                    data
                )
            }
        } else if (command == CustomEvent.CommandType.SEND_PAIR_KEY) {
            if (data is String) {
                // The pairing key goes to the device directly, with no capability lookup.
                connectable.sendPairingKey(data)
            }
        } else if ((command as Any?) == CustomEvent.VendorCommand.LG_MOUSE) {
            if (data is Pair<*, *>) {
                val pair: Pair<*, *> = data
                val x = pair.first
                val y = pair.second
                // Pairs whose elements are not both Int are ignored.
                if (x is Int && y is Int) {
                    (connectable.getCapability(MouseControl::class.java) as MouseControl?)?.move(
                        x,
                        y
                    )
                }
            } else if (data == KeyEvent.KEYCODE_ENTER) {
                (connectable.getCapability(MouseControl::class.java) as MouseControl?)?.click()
            }
        } else if (command == CustomEvent.CommandType.SWITCH_INPUT_SOURCE) {
            if (data is ExternalInputInfo) {
                (connectable.getCapability(ExternalInputControl::class.java) as ExternalInputControl?)?.setExternalInput(
                    data,
                    null
                )
            }
        } else if (command == CustomEvent.CommandType.INPUT_SOURCE_LIST) {
            // data is not read here. The event is posted even when the capability is missing, with
            // a null payload in that case.
            val control: ExternalInputControl? =
                connectable.getCapability(ExternalInputControl::class.java)
            val event = CustomEvent(
                CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                CustomEvent.DeviceCustomEventType.INPUT_SOURCE_LIST,
                control?.allExternalInputList
            )
            ConnectSdkControlImpl.listener?.handleEvent(event)
        } else if (command == CustomEvent.CommandType.FETCH_CHANNEL) {
            if (data is Boolean) {
                // true calls requestChannel. false posts a CHANNEL_LIST event carrying
                // channelControl.channel, which is null when the capability is missing.
                if (data) {
                    (connectable.getCapability(ChannelControl::class.java) as ChannelControl?)?.requestChannel()
                } else {
                    val channelControl =
                        connectable.getCapability(ChannelControl::class.java)
                    val event = CustomEvent(
                        CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                        CustomEvent.DeviceCustomEventType.CHANNEL_LIST,
                        channelControl?.channel
                    )
                    ConnectSdkControlImpl.listener?.handleEvent(event)

                }
            }
        } else if (command == CustomEvent.CommandType.LAUNCH_CHANNEL) {
            // Opens the given channel only when data is a ChannelInfo.
            if (data is ChannelInfo) {
                (connectable.getCapability(ChannelControl::class.java) as ChannelControl?)?.openChannel(
                    data,
                    null
                )
            }
        }
    }
}
