// Stand-in for Connect SDK's LG's webOS TV service (not served; these TVs are not driven here): the type the app's code checks; discovery makes one for a webOS TV, which this version does not list.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class WebOSTVService extends DeviceService {
    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
