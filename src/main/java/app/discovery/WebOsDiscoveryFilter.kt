package app.discovery

import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.service.config.ServiceDescription

/** Takes an LG webOS TV's second-screen service. R8 had merged this class with a Firebase component registrar: that part was Firebase's. */
class WebOsDiscoveryFilter : DiscoveryFilterable {

    /**
     * Only an exact, case-sensitive match of the service filter string passes this filter.
     */
    override fun willFilter(description: ServiceDescription): Boolean =
        description.serviceFilter.equals("urn:lge-com:service:webos-second-screen:1")
}
