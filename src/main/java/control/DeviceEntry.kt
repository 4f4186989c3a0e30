/*
 * Pairs a discovered Connect SDK device with its detected brand for use as map value and event
 * payload.
 */
package control

import com.connectsdk.device.ConnectableDevice
import device.brand.DeviceBrand

class DeviceEntry(val type: DeviceBrand,val device: ConnectableDevice) {
    override fun toString(): String {
        return " $type  $device"
    }
}
