// Stand-in for Connect SDK's Samsung's pre-Tizen (legacy) remote service (not served; these TVs are not driven here): the type the app's code checks; discovery never makes one.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class SamsungLegacyService extends DeviceService {
    public SamsungLegacyService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }
}
