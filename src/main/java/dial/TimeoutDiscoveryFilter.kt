package dial

import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.SamsungTizenService
import com.connectsdk.service.config.ServiceDescription

/**
 * Takes a Samsung TV that answers DIAL for the other Tizen service when, within [seconds] s, no Samsung Tizen
 * service (found through the TV's media renderer) turns up at its address: one Tizen service drives a TV.
 * Discovery calls it off the main thread.
 */
class TimeoutDiscoveryFilter(private val seconds: Int) : DiscoveryFilterable {
    override fun willFilter(description: ServiceDescription): Boolean {
        if (description.manufacturer?.contains("Samsung", ignoreCase = true) != true) return false
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            val device = DiscoveryManager.getInstance().allDevices[description.ipAddress]
            if (device != null && device.services.any { it is SamsungTizenService }) return false
            Thread.sleep(100)
        }
        return true
    }
}
