/*
 * Waits on a command sent by a SamsungLegacyService; on success it calls that service's connect
 * with the stored name, and on error it does nothing at all.
 */
package com.connectsdk.service;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ConnectResponseListener implements ResponseListener<Object> {
    public final SamsungLegacyService service;
    public final String name;

    public ConnectResponseListener(SamsungLegacyService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }

    @Override
    public final void onSuccess(Object response) {
        this.service.connect(this.name);
    }
}
