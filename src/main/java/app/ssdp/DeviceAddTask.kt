package app.ssdp

import ssdp.DeviceDescription
import ssdp.SsdpClient

/**
 * kind 0 hands a newly described device to every SsdpClient listener; it is posted to the main
 * thread by the description fetch.
 */
class DeviceAddTask(private val description: DeviceDescription, private val kind: Int) : Runnable {
    override fun run() {
        for (listener in SsdpClient.listeners) {
            listener.onDeviceFound(description)
        }
    }
}
