// Stand-in for Connect SDK's LG's NetCast TV service (not served; these TVs are not driven here): the type the app's code checks; discovery never makes one.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class NetcastTVService extends DeviceService {
    public NetcastTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
