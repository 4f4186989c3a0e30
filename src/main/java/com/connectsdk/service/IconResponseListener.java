/*
 * Handles the reply to an icon query on RokuService and turns it into icon bytes for the given
 * IconListener. A null reply, or one that yields no bytes, is reported as an error; in the second
 * case the reply's text is the message.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class IconResponseListener implements ResponseListener<Object> {
    public final RokuService service;
    public final RokuService.IconListener listener;
    public final String requestArg;

    public IconResponseListener(RokuService service, RokuService.IconListener listener, String requestArg) {
        this.service = service;
        this.listener = listener;
        this.requestArg = requestArg;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Util.postError(this.listener, error);
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseListener listener = this.listener;
        if (response == null) {
            Util.postError(listener, new ServiceCommandError("get App list failed, response null"));
            return;
        }
        RokuService service = this.service;
        // The reply is first wrapped under the query-icon key with the request argument, then
        // converted to bytes; both steps are static RokuService helpers that take the service.
        byte[] bytes = RokuService.getResponseBytes(service, RokuService.getResponseObject(service, response, "query-icon", this.requestArg));
        if (bytes != null) {
            Util.postSuccess(listener, bytes);
            return;
        }
        Util.postError(listener, new ServiceCommandError(response.toString()));
    }
}
