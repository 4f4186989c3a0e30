/*
 * A TizenBaseService subtype that adds only a discovery filter named "SAMSUNG TIZEN", matching
 * UPnP MediaRenderer:1 devices and narrowed further by a MediaRendererFilter.
 */
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import ads.internal.MediaRendererFilter;

public class SamsungTizenService extends TizenBaseService {

    public SamsungTizenService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("SAMSUNG TIZEN", "urn:schemas-upnp-org:device:MediaRenderer:1", new MediaRendererFilter());
    }
}
