package ads.internal

import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.service.config.ServiceDescription

/**
 * Takes a media renderer for the Samsung Tizen service when Samsung made it and its description names Tizen
 * (older Samsung TVs go to the legacy service).
 */
class MediaRendererFilter : DiscoveryFilterable {
    override fun willFilter(description: ServiceDescription): Boolean =
        description.serviceFilter == "urn:schemas-upnp-org:device:MediaRenderer:1" &&
            description.manufacturer?.contains("Samsung", ignoreCase = true) == true &&
            description.locationXML?.contains("Tizen", ignoreCase = true) == true
}
