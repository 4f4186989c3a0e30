package core

import app.prefs.PrefsHolder
import device3.DeviceInfo

/**
 * The TV the app connected to last, as PrefsHolder saved it, and the time of the last Wake-on-LAN
 * power press. RemoteFragment reads it as DeviceIdUtils.
 */
object SavedDevicesHelper {
    var lastPowerTimestamp = 0L

    fun deviceId(device: DeviceInfo): String = device.deviceId

    /** The saved device ids: the last connected TV's, or none before the first connect. */
    fun savedDevices(): List<String> =
        listOfNotNull(PrefsHolder.sp.prefs.getString("SP_CONNECT_DEVICE_ID", null)?.takeIf { it.isNotEmpty() })
}
