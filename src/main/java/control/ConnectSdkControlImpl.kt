/*
 * Connects Connect SDK discovery and connection callbacks to DeviceManager's event handler, and
 * routes outgoing commands to a per-brand CommandHandler. start() must run first: it starts the
 * worker thread, fills the brand tables and begins discovery. stop() halts discovery, and a second
 * later StopTask wipes every table on the worker thread. Discovered devices are classified by
 * detectDeviceType, stored by uuid and announced as DISCOVERY_EVENTs. connect() also stores the
 * entry by IP, so deviceListener callbacks can become DEVICE_STATUS and ERROR events. All state
 * lives in the companion object, so every instance shares it.
 */
package control

import android.os.Handler
import android.os.HandlerThread
import java.util.Collections
import app.discovery.WebOsDiscoveryFilter
import app.input.TvKeyCommandHandler
import app.webos.input.WebOsKeyEventHandler
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryFilter
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.OtherTizenService
import com.connectsdk.service.SamsungLegacyService
import com.connectsdk.service.SamsungTizenService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.command.ServiceCommandError
import device.control.DeviceManager
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.CustomEvent
import device.brand.DeviceBrand
import device.provider.DeviceProvider

class ConnectSdkControlImpl : DeviceProvider {

    /** Registers the Samsung Tizen and legacy services, their command handler and DeviceManager as listener, and the other brands' handlers and filters, and starts discovery. */
    override fun start() {
        // A HandlerThread can be started only once, so it is started on the first start() and
        // reused on every later one.
        if (!workerThread.isAlive) workerThread.start()
        // Cancels a StopTask still pending from a stop() less than a second ago, so it cannot wipe
        // the tables filled below. This must use the old Handler, since the task was posted to it
        // and the new one is created on the next line.
        handler?.removeCallbacks(StopTask)
        // Re-arms stop(), which does nothing while this flag is set.
        stopRequested = false
        handler = Handler(workerThread.looper)
        // Captured here because StopTask sets it back to null, and every event emitted below is
        // dropped while it is null.
        listener = DeviceManager.eventHandler
        // supportedTypes gates discovery: detected brands missing from it, such as APPLE,
        // LG_NET_CAST or DLNA, are never reported. Each start() appends again and relies on
        // StopTask to have cleared the list.
        supportedTypes.add(DeviceBrand.SAMSUNG_TIZEN)
        handlersByType[DeviceBrand.SAMSUNG_TIZEN] = SamsungTizenCommandHandler()
        supportedTypes.add(DeviceBrand.SAMSUNG_LEGACY)
        handlersByType[DeviceBrand.SAMSUNG_LEGACY] = SamsungTizenCommandHandler()
        // The other brands' handlers and filters: this version lists Samsung TVs only (CastSettings.isSamsungOnly).
        handlersByType[DeviceBrand.ROKU] = app.device.DeviceCommandHandler()
        handlersByType[DeviceBrand.LG_WEBOS] = WebOsKeyEventHandler()
        handlersByType[DeviceBrand.VIZIO] = app.device.command.DeviceCommandHandler()
        handlersByType[DeviceBrand.SONY_LEGACY] = TvKeyCommandHandler()
        supportedTypes.addAll(listOf(DeviceBrand.ROKU, DeviceBrand.LG_WEBOS, DeviceBrand.VIZIO, DeviceBrand.SONY_LEGACY))
        val discovery = DiscoveryManager.getInstance()
        discovery.registerDeviceService(SamsungTizenService::class.java, SamsungTizenService.discoveryFilter())
        discovery.registerDeviceService(SamsungLegacyService::class.java, SamsungLegacyService.discoveryFilter())
        discovery.registerDeviceService(OtherTizenService::class.java, OtherTizenService.discoveryFilter())
        discovery.registerDeviceService(WebOSTVService::class.java, DiscoveryFilter("webOS TV", "urn:lge-com:service:webos-second-screen:1", WebOsDiscoveryFilter()))
        discovery.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        // The listener is added before discovery starts so that no early discovery callback is
        // missed.
        discovery.addListener(discoveryListener)
        discovery.start()
    }

    override fun stop() {
        // Repeated stop() calls before StopTask runs post it only once.
        if (!stopRequested) {
            stopRequested = true
            val di = DiscoveryManager.getInstance()
            if (di != null) di.stop()
            // State is cleared one second later on the worker thread rather than at once, so a
            // start() in between can cancel it. If start() never ran, handler is null and nothing
            // is cleared.
            handler?.postDelayed(StopTask, 1000)
        }
    }

    override fun connect(rawDevice: Any) {
        if (rawDevice is DeviceEntry) {
            val service = rawDevice.device
            // ipAddress must be non-null here, because a null value throws; an empty one skips the
            // device without any event.
            val ip = service.ipAddress!!
            if (ip.isEmpty()) return

            // Only devices passed through here are known to notifyStatus and to the pairing and
            // failure callbacks, which all look devices up by IP.
            devicesByIp[ip] = rawDevice
            service.addListener(deviceListener)

            // The entry is stored and the listener added even for a brand without a handler, but
            // the SDK connect() is called only when a handler exists. CONNECTING is reported
            // either way.
            val ok = handlersByType[rawDevice.type]
            if (ok != null) {
                service.connect()
            }
            notifyStatus(ip, ConnectionStatus.CONNECTING)
        }
    }

    override fun supportedBrands(): ArrayList<DeviceBrand> {
        // Returns the live list rather than a copy, so callers also see StopTask clear it.
        return supportedTypes
    }

    override fun sendCommand(rawDevice: Any, cmd: CustomEvent.CommandType?, param: Any?) {
        if (rawDevice is DeviceEntry) {
            val service = rawDevice.device
            val ip = service.ipAddress
            if (ip.isEmpty()) return

            // Commands for a brand without a handler, or sent after StopTask emptied the table,
            // are silently dropped.
            val handler = handlersByType[rawDevice.type]

            if (handler != null) {
                handler.onCommand(rawDevice, cmd, param)
            }
        }
    }

    override fun disconnect(device: Any?) {
        if (device == null) {
            return
        }

        if (device is DeviceEntry) {
            val service = device.device
            val ip = service.ipAddress
            if (ip.isEmpty()) return

            // As in connect(), only brands that have a handler are actually disconnected.
            val ok = handlersByType[device.type]

            if (ok != null) {
                // The entry stays in devicesByIp and the listener stays attached, so a later
                // onDeviceDisconnected for this IP can still be reported.
                service.disconnect()
            }
        }
    }

    /**
     * Resets all shared state to what it was before start(), including maps, handlers, brands and
     * listener, and re-arms stop(). The worker thread keeps running and is reused by the next
     * start().
     */
    private object StopTask : Runnable {
        override fun run() {
            handler = null
            listener = null
            devicesByUuid.clear()
            handlersByType.clear()
            devicesByIp.clear()
            supportedTypes.clear()
            stopRequested = false
        }
    }

    companion object {
        private val instance: ConnectSdkControlImpl = ConnectSdkControlImpl()
        var listener: DeviceManager.EventHandler? = null
        private val workerThread = HandlerThread("ConnectSdkControlImpl", 10)
        private var handler: Handler? = null

        /**
         * Filled only by the discovery callbacks and keyed by device uuid. It decides whether an
         * update is reported as NEW_DEVICE or UPDATE_DEVICE.
         */
        private val devicesByUuid: MutableMap<String, DeviceEntry> =
            Collections.synchronizedMap(LinkedHashMap())//记录uiid和device的映射

        private val handlersByType: MutableMap<DeviceBrand, CommandHandler> =
            Collections.synchronizedMap(LinkedHashMap())//记录device响应的操作
        /**
         * Filled only by connect() and never pruned until StopTask runs.
         */
        private val devicesByIp: MutableMap<String, DeviceEntry> =
            Collections.synchronizedMap(LinkedHashMap())//记录ip和device的映射

        private val supportedTypes =
            ArrayList<DeviceBrand>()//支持的设备类型

        private var stopRequested: Boolean = false

        // 日志输出为空操作
        private fun log(msg: String) {
        }

        private val discoveryListener: DiscoveryManagerListener =
            object : DiscoveryManagerListener {
                override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                    // Devices lacking a uuid, IP or friendly name are never reported.
                    if (device == null || device.uuid == null || device.ipAddress == null || device.friendlyName == null) return

                    val type = detectDeviceType(device)

                    if (type == null) {
                        return
                    }

                    if (!supportedTypes.contains(type)) {
                        return
                    }
                    log("onDeviceAdded device= $device")

                    val entry=DeviceEntry(type,device)
                    // Only the first sighting of a uuid is announced. A repeated add keeps the
                    // stored entry and emits nothing, leaving changes to onDeviceUpdated.
                    if (!devicesByUuid.containsKey(device.uuid)) {
                        devicesByUuid[device.uuid] = entry
                        if (listener != null) {
                            listener!!.handleEvent(
                                CustomEvent(
                                    CustomEvent.EventType.DISCOVERY_EVENT,
                                    CustomEvent.DiscoveryEventType.NEW_DEVICE,
                                    entry
                                )
                            )

                        }
                    }
                }

                override fun onDeviceRemoved(
                    manager: DiscoveryManager?,
                    device: ConnectableDevice?
                ) {
                    if (device == null) return

                    // LOST_DEVICE carries the uuid string rather than a DeviceEntry. devicesByIp
                    // is left untouched, so a connected entry stays reachable by IP.
                    val uuid = device.uuid
                    if (uuid != null && uuid.isNotEmpty()) {
                        if (devicesByUuid.containsKey(device.uuid)) {
                            log("onDeviceRemoved device= $device")
                            devicesByUuid.remove(device.uuid)

                            if (listener != null) {
                                listener!!.handleEvent(
                                    CustomEvent(
                                        CustomEvent.EventType.DISCOVERY_EVENT,
                                        CustomEvent.DiscoveryEventType.LOST_DEVICE,
                                        device.uuid
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onDeviceUpdated(
                    manager: DiscoveryManager?,
                    device: ConnectableDevice?
                ) {
                    if (device == null || device.uuid == null || device.ipAddress == null || device.friendlyName == null) return

                    val type = detectDeviceType(device) ?: return

                    if (!supportedTypes.contains(type)) return
                    log("onDeviceUpdated device= $device")

                    val entry=DeviceEntry(type,device)

                    // A known uuid gets UPDATE_DEVICE; an unknown one is treated as newly found
                    // and gets NEW_DEVICE.
                    if (devicesByUuid.containsKey(device.uuid)) {
                        if (devicesByUuid[device.uuid] != null) {
                            // Removing before putting moves the uuid to the end of the
                            // LinkedHashMap order, whereas a plain put would keep its original
                            // position.
                            devicesByUuid.remove(device.uuid)
                            devicesByUuid[device.uuid] = entry

                            if (listener != null) {
                                listener!!.handleEvent(
                                    CustomEvent(
                                        CustomEvent.EventType.DISCOVERY_EVENT,
                                        CustomEvent.DiscoveryEventType.UPDATE_DEVICE,
                                        entry
                                    )
                                )
                            }
                        }
                    } else {
                        devicesByUuid[device.uuid] = entry
                        if (listener != null) {
                            listener!!.handleEvent(
                                CustomEvent(
                                    CustomEvent.EventType.DISCOVERY_EVENT,
                                    CustomEvent.DiscoveryEventType.NEW_DEVICE,
                                    entry
                                )
                            )
                        }
                    }
                }

                override fun onDiscoveryFailed(
                    manager: DiscoveryManager?,
                    error: ServiceCommandError?
                ) {
                    log("onDiscoveryFailed error=$error")
                    // The error is forwarded as the payload and may be null.
                    if (listener != null) {
                        listener!!.handleEvent(
                            CustomEvent(
                                CustomEvent.EventType.DISCOVERY_EVENT,
                                CustomEvent.DiscoveryEventType.ERROR,
                                error
                            )
                        )
                    }
                }
            }

        private val deviceListener: ConnectableDeviceListener =
            object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    log("onDeviceReady $device")
                    // A null device maps to the empty key, which connect() never stores, so no
                    // event follows.
                    notifyStatus(device?.ipAddress ?: "", ConnectionStatus.CONNECTED)
                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    log("onDeviceDisconnected $device ")
                    notifyStatus(device?.ipAddress ?: "", ConnectionStatus.DISCONNECTED)
                }

                override fun onPairingRequired(
                    device: ConnectableDevice?,
                    service: DeviceService?,
                    pairingType: PairingType?
                ) {
                    log("onPairingRequired $device ")
                    // Pairing is only reported for devices that went through connect(). The
                    // PAIRING status comes first, then the REQUIRE_PAIRING event with the SDK's
                    // pairing type as payload.
                    val entry =devicesByIp[device?.ipAddress]
                    if (entry != null) {
                        notifyStatus(entry.device.ipAddress, ConnectionStatus.PAIRING)

                        if (listener != null) {
                            listener!!.handleEvent(
                                CustomEvent(
                                    CustomEvent.EventType.DEVICE_CUSTOM_EVENT,
                                    CustomEvent.DeviceCustomEventType.REQUIRE_PAIRING,
                                    pairingType
                                )
                            )
                        }
                    }
                }

                override fun onCapabilityUpdated(
                    device: ConnectableDevice?,
                    added: List<String?>?,
                    removed: List<String?>?
                ) {
                    log("onCapabilityUpdated $device $added")
                }

                override fun onConnectionFailed(
                    device: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    log("onConnectionFailed $device $error")
                    // DISCONNECTED is reported before the more specific ERROR event below.
                    notifyStatus(device?.ipAddress ?: "", ConnectionStatus.DISCONNECTED)

                    // Maps the error message text to a ConnectStatus. For example, a message of
                    // BLOCKED gives ConnectStatus.BLOCKED, while a null message or any other text
                    // gives CONNECT_FAILED.
                    val type = when (error?.message) {
                        "TIME_OUT" -> ConnectStatus.TIME_OUT
                        "TYPE_UNAUTHORIZED" -> ConnectStatus.UNAUTHORIZED
                        "TOO_MANY_PAIRED_DEVICES" -> ConnectStatus.TOO_MANY_PAIRED_DEVICES
                        "BLOCKED" -> ConnectStatus.BLOCKED
                        else -> ConnectStatus.CONNECT_FAILED
                    }

                    // The payload is the entry stored by connect(), or null if this IP never went
                    // through connect().
                    val event = CustomEvent(
                        CustomEvent.EventType.ERROR,
                        type,
                        devicesByIp[device?.ipAddress ?: ""]
                    )

                    if (listener != null) {
                        listener!!.handleEvent(event)
                    }
                }
            }

        // 根据设备描述判断设备类型
        private fun detectDeviceType(device: ConnectableDevice): DeviceBrand? {
            // Classifies by substring search over the whole upper-cased JSON description, so the
            // order of the checks decides ties. A description mentioning both Roku and AirPlay is
            // ROKU, and one with Samsung but no Tizen is SAMSUNG_LEGACY.
            val json = device.toJSONObject().toString()
            val descJson = json.uppercase()

            return if (descJson.contains("SAMSUNG") && descJson.contains("TIZEN")) {
                DeviceBrand.SAMSUNG_TIZEN
            } else if (descJson.contains("ROKU")) {
                DeviceBrand.ROKU
            } else if (descJson.contains("LG") && descJson.contains("WEBOS")) {
                DeviceBrand.LG_WEBOS
            } else if (descJson.contains("AIRPLAY")) {
                DeviceBrand.APPLE
            } else if (descJson.contains("SAMSUNG") && !descJson.contains("TIZEN")) {
                DeviceBrand.SAMSUNG_LEGACY
            } else if (descJson.contains("TIZEN")) {
                // Reached only for Tizen without Samsung, since Samsung with Tizen matched the
                // first branch.
                DeviceBrand.SAMSUNG_TIZEN
            } else if (descJson.contains("LG") && !descJson.contains(
                    "WEBOS"
                )
            ) {
                // start() never adds LG_NET_CAST, APPLE or DLNA to supportedTypes, so the
                // discovery callbacks drop these results.
                DeviceBrand.LG_NET_CAST
            } else if (descJson.contains("VIZIO")) {
                DeviceBrand.VIZIO
            } else if (descJson.contains("SONY CORPORATION")) {
                DeviceBrand.SONY_LEGACY
            } else {
                // With no services the loop does not run and null is returned.
                val services = device.services
                // 只检查第一个服务
                service@ for (service in services) {
                    if (service is DLNAService) {
                        return DeviceBrand.DLNA
                    }
                    break@service
                }
                null
            }
        }

        private fun notifyStatus(ip: String, status: ConnectionStatus) {
            // Does nothing for IPs never passed to connect() or while no listener is set.
            val info = devicesByIp[ip]
            if (info != null && listener != null) {
                listener!!.handleEvent(
                    CustomEvent(
                        CustomEvent.EventType.DEVICE_STATUS, status, info
                    )
                )
            }
        }
    }
}
