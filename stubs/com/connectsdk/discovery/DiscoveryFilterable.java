// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

/** Decides whether a found service belongs to a DiscoveryFilter's service class. */
public interface DiscoveryFilterable {
    boolean willFilter(ServiceDescription description);
}
