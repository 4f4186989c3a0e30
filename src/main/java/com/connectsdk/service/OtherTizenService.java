/*
 * A TizenBaseService subtype whose only addition is its discovery filter, named "OTHER TIZEN",
 * matching the DIAL service type and wrapping a TimeoutDiscoveryFilter built with 5.
 */
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import dial.TimeoutDiscoveryFilter;

public class OtherTizenService extends TizenBaseService {

    public OtherTizenService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("OTHER TIZEN", "urn:dial-multiscreen-org:service:dial:1", new TimeoutDiscoveryFilter(5));
    }
}
