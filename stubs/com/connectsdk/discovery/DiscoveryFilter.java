// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

/** A service id, the SSDP search target that finds it, and an optional extra test. */
public class DiscoveryFilter {
    private final String serviceId;
    private final String serviceFilter;
    private final DiscoveryFilterable filterable;

    public DiscoveryFilter(String serviceId, String serviceFilter, DiscoveryFilterable filterable) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
        this.filterable = filterable;
    }

    public String getServiceId() { return serviceId; }

    public String getServiceFilter() { return serviceFilter; }

    public DiscoveryFilterable getFilterable() { return filterable; }

    /** True when the description answered this filter's search target and passes its test. */
    public boolean matches(ServiceDescription description) {
        return serviceFilter != null && serviceFilter.equals(description.getServiceFilter())
                && (filterable == null || filterable.willFilter(description));
    }
}
