// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

/** A plain HTTP command (REST call to the TV) that the services send themselves. */
public class ExtendFromServiceCommand<T> extends ServiceCommand<T> {
    public ExtendFromServiceCommand(DeviceService service, String target, Object payload, ResponseListener<T> listener) {
        super(service, target, payload, listener);
    }
}
