/*
 * Reply handler for a send command with no caller listener: every outcome goes to Util.postError
 * with a null listener, and the success path passes a null error.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class SendResponseListener implements ResponseListener<Object> {
    @Override
    public final void onError(ServiceCommandError error) {
        Util.postError(null, error);
    }

    @Override
    public final void onSuccess(Object response) {
        if (response == null) {
            Util.postError(null, new ServiceCommandError("send failed, response null"));
            return;
        }
        Util.postError(null, null);
    }
}
