/*
 * Describes one discovered device. Only status can change after construction, and toString prints
 * every field except brand.
 */
package device3

import device.brand.DeviceBrand

class DeviceInfo(
    val deviceId: String,
    val ipAddress: String,
    val friendlyName: String,
    var status: ConnectionStatus,
    val rawDevice: Any,
    val brand: DeviceBrand
) {

    override fun toString(): String {
        return "device: $deviceId  $friendlyName  $ipAddress  $status $rawDevice"
    }

}
