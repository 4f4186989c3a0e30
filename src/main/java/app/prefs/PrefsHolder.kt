package app.prefs

import device.SharedPrefsWrapper
import device3.DeviceInfo
import ssdp.SsdpClient

/**
 * The connection preferences: the last connected TV's MAC (for Wake-on-LAN) and id, and the
 * auto-connect switch. A device's MAC is the one its SSDP answer gave for its IP.
 */
object PrefsHolder {

    val sp: SharedPrefsWrapper by lazy { SharedPrefsWrapper("AppConfig") }

    fun macOf(device: DeviceInfo): String? = SsdpClient.wakeupMacs[device.ipAddress]

    fun lastMacAddress(): String = sp.prefs.getString("SP_LAST_CONNECT_MAC_ADDRESS", "") ?: ""

    fun saveDevice(device: DeviceInfo) {
        macOf(device)?.let { sp.putString("SP_LAST_CONNECT_MAC_ADDRESS", it) }
        sp.putString("SP_CONNECT_DEVICE_ID", device.deviceId)
    }
}
