/*
 * Forwards both outcomes unchanged to the wrapped ResponseListener through Util.postError and
 * Util.postSuccess, adding no parsing or checks of its own.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class VizioPassThroughListener implements ResponseListener<Object> {
    public final ResponseListener listener;

    public VizioPassThroughListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        Util.postSuccess(this.listener, obj);
    }
}
