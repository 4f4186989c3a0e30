/*
 * Runnable that registers or refreshes a FireTvDevice in DeviceManager under its player's unique
 * identifier.
 */
package device.control

import app.callbacks.FireTvDevice

class DeviceUpdateTask(val device: FireTvDevice) : Runnable {
    override fun run() {
        val deviceManager = DeviceManager
        val uniqueId = device.getPlayer()!!.uniqueIdentifier
        deviceManager.updateDevice(device, uniqueId)
    }
}
