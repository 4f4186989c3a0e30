/*
 * DeviceManager keeps the shared registry of discovered devices, the brand-specific providers that
 * connect to and control them, and the listeners that receive DeviceEvents. Discovery and status
 * callbacks from the cast, Fire TV and Apple sources post work onto `handler`, which feeds
 * `updateDevice`, `updateDeviceStatus` and `removeDevice`. Those methods change `devices` and then
 * notify listeners through `dispatchEvent`. Connect, disconnect and command requests go to every
 * provider whose `supportedBrands()` include the device's brand. `handler` must be assigned,
 * normally from `controlThread`'s looper, before any callback fires.
 */
package device.control

import android.os.Handler
import android.os.HandlerThread
import androidx.mediarouter.media.MediaRouter
import app.callbacks.FireTvController
import app.callbacks.FireTvDevice
import app.cast.CastSessionController
import app.cast.DiscoveredDevice
import app.connection.ConnectionListener
import app.firetv.remote.TaskRunner
import app.tasks.AppleDeviceInfo
import cast.m3u8.BackgroundTask
import com.connectsdk.device.ConnectableDevice
import control.DeviceEntry
import device.brand.DeviceBrand
import device.provider.DeviceProvider
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceEvent.DeviceEventType
import device3.DeviceEventListener
import device3.DeviceInfo
import remote.market.google.DispatchRunnable
import network.NetworkMonitor
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DeviceManager {
    val controlThread = HandlerThread("UniversalDeviceControl", 10)
    /**
     * Must be assigned before any callback posts to it, otherwise Kotlin throws
     * UninitializedPropertyAccessException on first use.
     */
    lateinit var handler: Handler

    /**
     * Registry of known devices. `updateDeviceStatus` replaces entries with new DeviceInfo objects
     * instead of editing them, so DeviceInfo objects already handed out keep their old values.
     */
    val devices = CopyOnWriteArrayList<DeviceInfo>()
    val providers = CopyOnWriteArrayList<DeviceProvider>()
    val eventListeners = CopyOnWriteArrayList<DeviceEventListener>(ArrayList())
    val providerTypes = ArrayList<DeviceBrand>()

    val deviceCache = ConcurrentHashMap<Any, Any>()
    val connectivityListener: NetworkMonitor.NetworkListener = ConnectivityListener()
    val eventHandler = EventHandler()
    val discoveryListener = DiscoveryListener()
    val deviceStatusCallback = DeviceStatusCallback()
    val deviceCallback: DeviceCallback = DeviceCallbackImpl()
    val noOpListener: ConnectionListener = NoOpListener()

    fun addProvider(provider: DeviceProvider) {
        providers.add(provider)
    }

    fun addEventListener(listener: DeviceEventListener) {
        eventListeners.add(listener)
    }

    /**
     * Despite the name, this connects: it first disconnects every device whose status is not
     * DISCONNECTED, possibly including this same device. Then it asks each matching provider to
     * connect. It does nothing while the network is down.
     */
    fun notifyDeviceAdded(device: DeviceInfo) {
        if (NetworkMonitor.isConnected()) {
            val activeDevices = ArrayList<DeviceInfo>()
            for (currentDevice in devices) {
                if (currentDevice.status != ConnectionStatus.DISCONNECTED) {
                    activeDevices.add(currentDevice)
                }
            }
            for (device in activeDevices) {
                notifyDeviceRemoved(device)
            }
            // Several providers may match one brand and each is asked; if none matches, no
            // connection is attempted.
            for (provider in providers) {
                if (provider.supportedBrands().contains(device.brand)) {
                    provider.connect(device.rawDevice)
                }
            }
        }
    }

    /**
     * Commands are dropped silently when offline; otherwise each provider supporting the brand
     * receives them.
     */
    fun notifyCustomEvent(
        device: DeviceInfo,
        event: CustomEvent.CommandType?,
        data: Any?
    ) {
        if (NetworkMonitor.isConnected()) {
            for (provider in providers) {
                if (provider.supportedBrands().contains(device.brand)) {
                    provider.sendCommand(device.rawDevice, event, data)
                }
            }
        }
    }

    /**
     * Has no network check, so `ConnectivityListener.onNetworkLost` can still tear down sessions
     * while offline. It does not change the device's status in `devices`.
     */
    fun notifyDeviceRemoved(device: DeviceInfo) {
        for (provider in providers) {
            if (provider.supportedBrands().contains(device.brand)) {
                provider.disconnect(device.rawDevice)
            }
        }
    }

    /**
     * Returns copies, so a caller changing a result's status does not touch the registry. With no
     * arguments it returns every device. A status repeated in the arguments adds a device once per
     * repeat, e.g. (CONNECTED, CONNECTED) lists each connected device twice.
     */
    fun getDevicesWithStatus(vararg statuses: ConnectionStatus): ArrayList<DeviceInfo> {
        val matchingDevices = ArrayList<DeviceInfo>()
        val numStatuses = statuses.size
        val devicesList = this.devices
        if (numStatuses == 0) {
            for (currentDevice in devicesList) {
                val newDevice = DeviceInfo(
                    currentDevice.deviceId,
                    currentDevice.ipAddress,
                    currentDevice.friendlyName,
                    currentDevice.status,
                    currentDevice.rawDevice,
                    currentDevice.brand
                )
                matchingDevices.add(newDevice)
            }
        } else {
            for (currentDevice in devicesList) {
                for (status in statuses) {
                    if (status == currentDevice.status) {
                        val newDevice = DeviceInfo(
                            currentDevice.deviceId,
                            currentDevice.ipAddress,
                            currentDevice.friendlyName,
                            currentDevice.status,
                            currentDevice.rawDevice,
                            currentDevice.brand
                        )
                        matchingDevices.add(newDevice)
                    }
                }
            }
        }
        return matchingDevices
    }

    fun hasConnectedDevices(): Boolean {
        val connectedDevices = getDevicesWithStatus(ConnectionStatus.CONNECTED)
        return !connectedDevices.isEmpty()
    }

    /**
     * Runs listeners synchronously on the caller's thread. The copy-on-write list lets a listener
     * remove itself during dispatch without breaking the loop.
     */
    fun dispatchEvent(event: DeviceEvent) {
        for (listener in eventListeners) {
            listener.onEvent(event)
        }
    }

    fun removeEventListener(listener: DeviceEventListener) {
        eventListeners.remove(listener)
    }

    /**
     * Converts one of four source types into a DeviceInfo and inserts or replaces it. Any other
     * type throws NullPointerException. The `deviceId` argument is used only for matching; the
     * stored id comes from the entry itself.
     */
    fun updateDevice(entry: Any, deviceId: String) {
        if (deviceId.length <= 0) return

        val targetDevice = when (entry) {
            is DeviceEntry -> {
                DeviceInfo(
                    deviceId = entry.device.uuid ?: "",
                    status = ConnectionStatus.DISCONNECTED,
                    ipAddress = entry.device.ipAddress ?: "",
                    friendlyName = entry.device.friendlyName ?: "",
                    rawDevice = entry,
                    brand = entry.type
                )
            }
            is FireTvDevice -> {
                // Throws if the Fire TV device has no player.
                DeviceInfo(
                    deviceId = entry.getPlayer()!!.uniqueIdentifier ?: "",
                    status = ConnectionStatus.DISCONNECTED,
                    ipAddress = FireTvController.getIpAddress(entry.getPlayer()!!),
                    friendlyName = entry.getPlayer()!!.name ?: "",
                    rawDevice = entry,
                    brand = DeviceBrand.AMAZON
                )
            }
            is MediaRouter.RouteInfo -> {
                // Cast routes carry no address, so the address-based match in the loop below
                // compares empty strings.
                DeviceInfo(
                    deviceId = entry.id,
                    status = ConnectionStatus.DISCONNECTED,
                    ipAddress = "",
                    friendlyName = entry.name ?: "",
                    rawDevice = entry,
                    brand = DeviceBrand.CHROMECAST
                )
            }
            is AppleDeviceInfo -> {
                DeviceInfo(
                    deviceId = entry.deviceId(),
                    status = ConnectionStatus.DISCONNECTED,
                    ipAddress = entry.ipAddress(),
                    friendlyName = entry.friendlyName(),
                    rawDevice = entry,
                    brand = DeviceBrand.APPLE
                )
            }
            else -> throw NullPointerException()
        }

        val devicesList = this.devices
        val friendlyName = targetDevice.friendlyName
        // If several entries match, the last one wins. For example, matches at indices 0 and 2
        // leave foundIndex at 2, and entry 0 stays unchanged.
        var foundIndex = -1
        var currentIndex = 0

        // Same id, or same address, name and brand, counts as the same device
        for (currentDevice in devicesList) {
            val index = currentIndex + 1
            if (currentDevice.deviceId == deviceId ||
                (currentDevice.ipAddress == targetDevice.ipAddress &&
                 currentDevice.friendlyName == friendlyName &&
                 currentDevice.brand == targetDevice.brand)
            ) {
                foundIndex = currentIndex
            }
            currentIndex = index
        }

        // New devices start DISCONNECTED. A replaced entry keeps the previous entry's status, so
        // rediscovery does not reset a live connection state.
        if (foundIndex < 0) {
            devicesList.add(targetDevice)
        } else {
            val existingDevice = devicesList[foundIndex]
            targetDevice.status = existingDevice.status
            devicesList[foundIndex] = targetDevice
        }

        // Listeners get a snapshot copy, so later registry changes do not alter a list they are
        // holding.
        val updatedDevices = ArrayList<DeviceInfo>()
        updatedDevices.addAll(devicesList)
        dispatchEvent(DeviceEvent(DeviceEventType.DEVICE_LIST, null, updatedDevices))
    }

    /**
     * Matches by case-sensitive id, or by equal address and brand. Every match is replaced and
     * gets its own DEVICE_STATUS event. With an empty address, as the caller in EventHandler
     * passes for a null IP, every entry of that brand with an empty address also matches.
     */
    fun updateDeviceStatus(deviceIdentifier: String, status: ConnectionStatus, ipAddress: String?, brand: DeviceBrand?) {
        if (deviceIdentifier.length <= 0) return

        val matchingIndices = ArrayList<Int>()
        var currentIndex = 0
        val devicesList = this.devices

        for (currentDevice in devicesList) {
            val index = currentIndex + 1

            if (currentDevice.deviceId.equals(deviceIdentifier, false)) {
                matchingIndices.add(currentIndex)
            } else if (currentDevice.ipAddress == ipAddress && currentDevice.brand == brand) {
                matchingIndices.add(currentIndex)
            }
            currentIndex = index
        }

        for (element in matchingIndices) {
            val index = element
            if (index < 0) continue

            val currentDevice = devicesList[index]
            val updatedDevice = DeviceInfo(
                deviceId = currentDevice.deviceId,
                status = currentDevice.status,
                ipAddress = currentDevice.ipAddress,
                friendlyName = currentDevice.friendlyName,
                rawDevice = currentDevice.rawDevice,
                brand = currentDevice.brand
            )
            updatedDevice.status = status
            devicesList[index] = updatedDevice
            dispatchEvent(DeviceEvent(DeviceEventType.DEVICE_STATUS, updatedDevice.status, updatedDevice))
        }
    }

    /**
     * Matches ids exactly and has no empty-id guard. CONNECTED entries first get a DEVICE_STATUS
     * event reporting DISCONNECTED. A DEVICE_LIST event is dispatched even when nothing was
     * removed.
     */
    fun removeDevice(deviceIdentifier: String) {
        val devicesFound = ArrayList<DeviceInfo>()
        val devicesList = this.devices

        for (currentDevice in devicesList) {
            if (currentDevice.deviceId == deviceIdentifier) {
                devicesFound.add(currentDevice)
            }
        }

        if (devicesFound.size > 0) {
            for (device in devicesFound) {
                if (device.status == ConnectionStatus.CONNECTED) {
                    dispatchEvent(DeviceEvent(DeviceEventType.DEVICE_STATUS, ConnectionStatus.DISCONNECTED, device))
                }
            }
            devicesList.removeAll(devicesFound)
        }

        val devicesCopy = ArrayList<DeviceInfo>()
        devicesCopy.addAll(devicesList)
        dispatchEvent(DeviceEvent(DeviceEventType.DEVICE_LIST, null, devicesCopy))
    }

    // Inner Classes / Interfaces
    class NoOpListener : ConnectionListener

    /**
     * Moves Fire TV status changes and custom events off the reporting thread onto `handler`, so
     * registry changes run in posting order on one thread.
     */
    class DeviceStatusCallback {
        fun onDeviceStatusChanged(device: FireTvDevice, status: ConnectionStatus) {
            handler.post(TaskRunner(12, device, status))
        }

        fun onCustomEvent(event: CustomEvent) {
            handler.post { eventHandler.handleEvent(event) }
        }
    }

    class ConnectivityListener : NetworkMonitor.NetworkListener {
        /**
         * Checks connectivity again before tearing down connected sessions, so a brief loss that
         * has already recovered keeps them. The WIFI event is sent in both cases.
         */
        override fun onNetworkLost() {
            if (!NetworkMonitor.isConnected()) {
                val connectedDevices = getDevicesWithStatus(ConnectionStatus.CONNECTED)
                for (device in connectedDevices) {
                    notifyDeviceRemoved(device)
                }
            }
            dispatchEvent(DeviceEvent(DeviceEventType.WIFI, null, null))
        }

        override fun onNetworkChanged() {
            dispatchEvent(DeviceEvent(DeviceEventType.NETWORK, null, null))
        }
    }

    /**
     * Apple discovery results are posted to `handler` so they are serialised with the other
     * registry changes.
     */
    class DeviceCallbackImpl : DeviceCallback {
        override fun onDeviceFound(device: AppleDeviceInfo) {
            handler.post { updateDevice(device, device.deviceId()) }
        }

        override fun onDeviceLost(deviceId: String) {
            handler.post { removeDevice(deviceId) }
        }
    }

    class DiscoveryListener : CastSessionController.DiscoveryListener {
        override fun onEvent(device: DiscoveredDevice) {
            handler.post(DispatchRunnable(device, 1))
        }
    }

    /**
     * Branches on the ordinal of `event.type`, so reordering that enum's constants changes which
     * branch runs. An ordinal above 3 throws.
     */
    class EventHandler {
        fun handleEvent(event: CustomEvent) {
            val kind = event.type.ordinal
            val action = event.value
            var payload = event.data

            when (kind) {
                0 -> {
                    // Both new and updated devices go through `updateDevice`. A DeviceEntry
                    // without a uuid throws at the `!!`.
                    if (action == CustomEvent.DiscoveryEventType.NEW_DEVICE || action == CustomEvent.DiscoveryEventType.UPDATE_DEVICE) {
                        val deviceEntry = payload as DeviceEntry
                        val deviceId = deviceEntry.device.uuid
                        updateDevice(deviceEntry, deviceId!!)
                    } else if (action == CustomEvent.DiscoveryEventType.LOST_DEVICE) {
                        val deviceId = payload as String
                        removeDevice(deviceId)
                    }
                }
                1 -> {
                    val deviceEntry = payload as DeviceEntry
                    val device = deviceEntry.device
                    val deviceId = device.uuid
                    // For this kind, `event.value` carries the new ConnectionStatus, not a
                    // discovery type.
                    val status = action as ConnectionStatus
                    updateDeviceStatus(deviceId!!, status, device.ipAddress ?: "", deviceEntry.type)
                }
                2 -> {
                    handler.post(BackgroundTask(event, 9))
                }
                3 -> {
                    // Report the error against the known device entry when one matches
                    if (payload is DeviceEntry) {
                        val entry: DeviceEntry = payload
                        // When several registered devices share the uuid, the last one replaces
                        // the payload. With no match, the DeviceEntry is sent unchanged.
                        for (device in devices) {
                            if (device.deviceId == entry.device.uuid) {
                                payload = device
                            }
                        }
                    }
                    dispatchEvent(DeviceEvent(DeviceEventType.ERROR, action, payload))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Callback contract for Apple device discovery; `DeviceCallbackImpl` forwards both calls to
     * the registry via `handler`.
     */
    interface DeviceCallback {
        fun onDeviceFound(device: AppleDeviceInfo)
        fun onDeviceLost(id: String)
    }
}
