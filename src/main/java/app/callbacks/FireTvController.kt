/*
 * Acts as the Fire TV DeviceProvider. Its discovery listeners build the devices list from found
 * media players and attach install services, which may be found before or after their player, by
 * matching unique identifier under lock. connectListener maps RemoteController events back to a
 * device by IP and forwards them to callback. sendCommand turns each command into a task posted on
 * RemoteController.workHandler. Typed text goes through commandQueue one item at a time:
 * sendCommand fills it, drainCommandQueue posts one task, and UpdateCheckCallback kind 0 calls
 * drainCommandQueue again when a character was sent.
 */
package app.callbacks

import android.util.Log
import app.dispatch.SwitchRunnable
import app.firetv.remote.ActionTask
import app.firetv.remote.ConnectOrBackwardTask
import app.firetv.remote.KeyCommandTask
import app.firetv.remote.LaunchRunnable
import app.firetv.remote.RemoteCallTask
import app.firetv.remote.RemoteCommandTask
import app.firetv.remote.RemoteController
import app.firetv.remote.RemoteTask
import app.firetv.remote.SendTextTask
import app.firetv.remote.TaskRunner
import com.adjust.sdk.DispatchingRunnable
import com.amazon.whisperlink.service.Device
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.amazon.whisperplay.install.RemoteInstallService
import device3.ChannelInfo
import device3.CustomEvent
import device3.DeviceEvent
import device3.ConnectionStatus
import device3.ConnectStatus
import device.control.DeviceManager
import device.control.DeviceUpdateTask
import device.brand.DeviceBrand
import device.provider.DeviceProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FireTvController : DeviceProvider {
    /**
     * When null, discovery changes are not posted to DeviceManager.handler and events from
     * connectListener are dropped.
     */
    var callback: DeviceManager.DeviceStatusCallback? = null
    /**
     * When true, connect and disconnect report their status straight to callback without
     * contacting the device.
     */
    var connectedMode = false
    /**
     * Holds the length of the last text queued, so the next SEND_TEXT erases exactly that many
     * characters first.
     */
    @JvmField var pendingBackspaces = 0
    /**
     * True from the first drainCommandQueue call until a call finds the queue empty; it keeps
     * sendCommand from starting a second chain.
     */
    @JvmField var sending = false
    /**
     * Set while SEND_TEXT fills the queue; a SEND_TEXT that arrives meanwhile is dropped, not
     * queued.
     */
    @JvmField var sendingText = false
    val lock = Any()
    /**
     * Keyed by unique identifier, so a service that arrives before its player can still be
     * attached when playerDiscovered runs.
     */
    val installServices = ConcurrentHashMap<String, RemoteInstallService>()

    /**
     * Entries are only added after setPlayer, so getPlayer()!! holds for every stored device. The
     * copy-on-write list lets connectListener iterate without taking lock.
     */
    val devices = CopyOnWriteArrayList<FireTvDevice>()

    val playerListener = object : DiscoveryController.IDiscoveryListener {
        override fun discoveryFailure() {
            Log.e("FireTvController", "Discovery Failure")
        }

        // Reuses a device whose player has the same unique identifier, refreshing its player and
        // install service. Otherwise it creates one with empty name and extra. Either way it posts
        // a DeviceUpdateTask when a callback is set.
        override fun playerDiscovered(device: RemoteMediaPlayer) {
            synchronized(lock) {
                var fireTvDevice: FireTvDevice? = null
                for (knownDevice in devices) {
                    // The scan does not stop early, so with duplicate identifiers the last match
                    // wins.
                    if (knownDevice.getPlayer()!!.uniqueIdentifier == device.uniqueIdentifier) {
                        fireTvDevice = knownDevice
                    }
                }
                var service: RemoteInstallService? = null
                for (entry in installServices.entries) {
                    if (entry.key == device.uniqueIdentifier) {
                        service = entry.value
                    }
                }
                if (fireTvDevice == null) {
                    fireTvDevice = FireTvDevice()
                    fireTvDevice.setPlayer(device)
                    fireTvDevice.setName("")
                    fireTvDevice.setExtra("")
                    if (service != null) {
                        fireTvDevice.setInstallService(service)
                    }
                    devices.add(fireTvDevice)
                } else {
                    if (service != null) {
                        fireTvDevice.setInstallService(service)
                    }
                    fireTvDevice.setPlayer(device)
                }
                if (callback != null) {
                    DeviceManager.handler.post(DeviceUpdateTask(fireTvDevice))
                }
            }
        }

        // Removes the matching device and tells the callback side through SwitchRunnable; a player
        // not in the list is ignored.
        override fun playerLost(device: RemoteMediaPlayer) {
            synchronized(lock) {
                var fireTvDevice: FireTvDevice? = null
                for (knownDevice in devices) {
                    if (knownDevice.getPlayer()!!.uniqueIdentifier == device.uniqueIdentifier) {
                        fireTvDevice = knownDevice
                    }
                }
                if (fireTvDevice != null) {
                    devices.remove(fireTvDevice)
                    if (callback != null) {
                        DeviceManager.handler.post(SwitchRunnable(fireTvDevice, 15))
                    }
                }
            }
        }
    }

    val installListener = object : InstallDiscoveryController.IInstallDiscoveryListener {
        override fun discoveryFailure() {
        }

        // Attaches the service to every device with the same identifier and stores it in the map
        // even when no device matches yet.
        override fun installServiceDiscovered(service: RemoteInstallService?) {
            if (service == null) {
                return
            }
            synchronized(lock) {
                for (device in devices) {
                    if (device.getPlayer()!!.uniqueIdentifier == service.uniqueIdentifier) {
                        device.setInstallService(service)
                    }
                }
                installServices[service.uniqueIdentifier] = service
            }
        }

        override fun installServiceLost(service: RemoteInstallService?) {
        }
    }

    /**
     * Matches the event's ip against each device's IPv4 and takes the first hit; events for an
     * unknown ip are dropped. DEVICE_STATUS reaches the callback on the calling thread, while
     * ERROR is posted to DeviceManager.handler.
     */
    val connectListener: RemoteController.EventListener = RemoteController.EventListener { ip, deviceEvent ->
        var fireTvDevice: FireTvDevice? = null
        for (device in devices) {
            if (getIpAddress(device.getPlayer()!!) == ip) {
                fireTvDevice = device
                break
            }
        }

        if (fireTvDevice != null) {
            val data = deviceEvent.value
            val eventType = deviceEvent.type
            if (eventType === DeviceEvent.DeviceEventType.DEVICE_STATUS) {
                callback?.onDeviceStatusChanged(fireTvDevice, data as ConnectionStatus)
            } else if (eventType === DeviceEvent.DeviceEventType.ERROR) {
                if (callback != null) {
                    val errorType = data as ConnectStatus
                    DeviceManager.handler.post(DispatchingRunnable(8, errorType, fireTvDevice))
                }
            } else {
                val extra = deviceEvent.data
                // For REQUIRE_PAIRING the event's own data is passed on, but for VOLUME_CAPABILITY
                // the matched device is passed instead. Other custom events are ignored.
                if (eventType === DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT && data === CustomEvent.DeviceCustomEventType.REQUIRE_PAIRING) {
                    callback?.onCustomEvent(CustomEvent(CustomEvent.EventType.DEVICE_CUSTOM_EVENT, data, extra))
                } else if (eventType === DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT && data === CustomEvent.DeviceCustomEventType.VOLUME_CAPABILITY) {
                    callback?.onCustomEvent(CustomEvent(CustomEvent.EventType.DEVICE_CUSTOM_EVENT, data, fireTvDevice))
                }
            }
        }
    }

    /**
     * Holds Char items for typed characters and prefixed String items for backspaces, in the order
     * they must reach the device.
     */
    @JvmField val commandQueue = ArrayList<Any>()

    // reads the player's private WhisperLink device to find its IPv4 route
    fun getIpAddress(player: RemoteMediaPlayer): String {
        var wpDevice: Any?
        try {
            // Any failure to read the field leaves wpDevice null before the cast below.
            val field = player.javaClass.getDeclaredField("mWPDevice")
            field.isAccessible = true
            wpDevice = field.get(player)
        } catch (noSuchField: NoSuchFieldException) {
            noSuchField.printStackTrace()
            wpDevice = null
        } catch (illegalAccess: IllegalAccessException) {
            illegalAccess.printStackTrace()
            wpDevice = null
        }

        // Returns the IPv4 of the "inet" route, or an empty string when that route or its address
        // is absent.
        val route = (wpDevice as Device).routes["inet"]
        if (route != null) {
            val ipv4 = route.ipv4
            if (ipv4 != null) {
                return ipv4
            }
        }
        return ""
    }

    // sends the next queued character or backspace; the send callback calls this again
    @JvmStatic fun drainCommandQueue(remoteDeviceId: String, remoteIP: String) {
        // Takes items from the head, so order is first in, first out. The sending flag is cleared
        // only when a call finds the queue empty.
        sending = true
        if (commandQueue.size > 0) {
            val command = commandQueue[0]
            commandQueue.removeAt(0)
            // The prefix is 27 characters long, so substring(27) of
            // "___...___BOOST_CMD_PREFIX__-Backspace" leaves "-Backspace". A backspace is sent by
            // posting an ActionTask with a ResultCallback.
            if (command is String && command.startsWith("___...___BOOST_CMD_PREFIX__")) {
                val commandName = command.substring(27)
                if ("-Backspace" == commandName) {
                    val resultCallback = ResultCallback(0, remoteDeviceId, remoteIP)
                    RemoteController.workHandler.post(ActionTask(remoteIP, remoteDeviceId, resultCallback, 0))
                }
                return
            }
            if (command is Char) {
                val singleChar = command.toString()
                // The device id and IP are stored in the same order drainCommandQueue takes them,
                // so the callback can resume the chain.
                val resultCallback = UpdateCheckCallback(0, remoteDeviceId, remoteIP)
                RemoteController.workHandler.post(SendTextTask(remoteIP, singleChar, remoteDeviceId, resultCallback))
            }
            return
        }
        sending = false
    }

    override fun start() {
    }

    /**
     * Outside connected mode it only posts the connect request with the player's identifier and
     * IP.
     */
    override fun connect(rawDevice: Any) {
        if (connectedMode) {
            callback?.onDeviceStatusChanged(rawDevice as FireTvDevice, ConnectionStatus.CONNECTED)
            return
        }
        val fireTvDevice = rawDevice as FireTvDevice
        val remoteDeviceId = fireTvDevice.getPlayer()!!.uniqueIdentifier
        val remoteIP = getIpAddress(fireTvDevice.getPlayer()!!)
        RemoteController.postTask(remoteDeviceId, remoteIP)
    }

    override fun supportedBrands(): ArrayList<DeviceBrand> {
        return arrayListOf(DeviceBrand.AMAZON)
    }

    /**
     * Non-FireTvDevice targets are ignored. Each command type returns quietly when arg has the
     * wrong type.
     */
    override fun sendCommand(rawDevice: Any, type: CustomEvent.CommandType?, arg: Any?) {
        if (rawDevice is FireTvDevice) {
            val remoteDeviceId = rawDevice.getPlayer()!!.uniqueIdentifier
            val remoteIP = getIpAddress(rawDevice.getPlayer()!!)
            if (type === CustomEvent.CommandType.KEY_EVENT) {
                if (arg !is Int) {
                    return
                }
                // Three key codes get their own task types; every other Int goes to KeyCommandTask
                // as-is.
                when (arg) {
                    85 -> RemoteController.workHandler.post(
                        RemoteCommandTask(
                            0,
                            remoteIP,
                            remoteDeviceId
                        )
                    )
                    89 -> RemoteController.workHandler.post(
                        ConnectOrBackwardTask(
                            remoteIP,
                            remoteDeviceId,
                            1
                        )
                    )
                    90 -> RemoteController.workHandler.post(
                        TaskRunner(
                            0,
                            remoteIP,
                            remoteDeviceId
                        )
                    )
                    else -> RemoteController.workHandler.post(
                        KeyCommandTask(
                            remoteIP,
                            arg,
                            remoteDeviceId
                        )
                    )
                }
            } else if (type === CustomEvent.CommandType.SEND_TEXT) {
                if (arg !is String) {
                    return
                }
                val text = arg
                if (sendingText) {
                    return
                }
                sendingText = true
                // erase the previously sent text before typing the new one
                while (pendingBackspaces > 0) {
                    commandQueue.add("___...___BOOST_CMD_PREFIX__-Backspace")
                    pendingBackspaces--
                }
                // Example: after "hello", sending "help" queues 5 backspaces, then h, e, l and p,
                // and leaves pendingBackspaces at 4.
                pendingBackspaces = text.length
                if (text.length > 0) {
                    val count: Int = pendingBackspaces
                    var index = 0
                    while (index < count) {
                        commandQueue.add(text[index])
                        ++index
                    }
                }
                // If a chain is already running, it picks up the new items, because each call
                // reads the shared queue again.
                if (!sending) {
                    drainCommandQueue(remoteDeviceId, remoteIP)
                }
                sendingText = false
            } else if (type === CustomEvent.CommandType.FETCH_CHANNEL) {
                if (arg !is Boolean) {
                    return
                }
                // True asks the device for its channels through RemoteTask. False reports
                // RemoteController.pendingRequests as a CHANNEL_LIST event at once.
                if (arg) {
                    RemoteController.workHandler.post(RemoteTask(0, remoteIP, remoteDeviceId))
                } else {
                    callback?.onCustomEvent(CustomEvent(
                        CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                        CustomEvent.DeviceCustomEventType.CHANNEL_LIST,
                        RemoteController.pendingRequests
                    ))
                }
            } else if (type === CustomEvent.CommandType.LAUNCH_CHANNEL) {
                if (arg !is ChannelInfo) {
                    return
                }
                // The channel's channelId is used as the app id to launch.
                val appId = arg.channelId
                RemoteController.workHandler.post(
                    LaunchRunnable(
                        remoteIP,
                        remoteDeviceId,
                        appId,
                        1
                    )
                )
                return
            } else if (type === CustomEvent.CommandType.SEND_PAIR_KEY) {
                if (arg !is String) {
                    return
                }
                // Forwards the entered pairing PIN to the device through RemoteCallTask.
                val pin = arg
                RemoteController.workHandler.post(
                    RemoteCallTask(
                        remoteIP,
                        pin,
                        remoteDeviceId,
                        0
                    )
                )
            }
        }
    }

    /**
     * A null device is ignored. Outside connected mode, DISCONNECTED is raised as a
     * RemoteController event for the device's IP instead of being reported directly.
     */
    override fun disconnect(rawDevice: Any?) {
        if (rawDevice != null) {
            if (!connectedMode) {
                val remoteIP = getIpAddress((rawDevice as FireTvDevice).getPlayer()!!)
                RemoteController.postEvent(remoteIP, DeviceEvent.DeviceEventType.DEVICE_STATUS, ConnectionStatus.DISCONNECTED, null)
                return
            }
            callback?.onDeviceStatusChanged(rawDevice as FireTvDevice, ConnectionStatus.DISCONNECTED)
        }
    }
}
