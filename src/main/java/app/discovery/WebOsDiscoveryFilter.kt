package app.discovery

import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.service.config.ServiceDescription
import com.google.firebase.concurrent.ExecutorsRegistrar
import j5.o_2
import j5.u_2
import java.util.concurrent.ScheduledExecutorService

/**
 * Each method expects the constructor values to have different types, so an instance built for one
 * of them can't serve the other.
 */
class WebOsDiscoveryFilter : DiscoveryFilterable, I5.a_2.a_3, j5.e_2 {

    /**
     * The container argument is not read, and the same shared instance is returned on every call.
     */
    override fun c(container: u_2): Any {
        val scheduledExecutor: o_2<ScheduledExecutorService> = ExecutorsRegistrar.a
        return k5.n_2.INSTANCE
    }

    override fun a(value: I5.b_2) {}

    /**
     * Only an exact, case-sensitive match of the service filter string passes this filter.
     */
    override fun willFilter(description: ServiceDescription): Boolean =
        description.serviceFilter.equals("urn:lge-com:service:webos-second-screen:1")
}
