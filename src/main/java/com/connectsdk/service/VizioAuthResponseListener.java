/*
 * Turns an auth reply into a result for a VizioAuthCallback: errors pass straight through, and on
 * success either the raw reply is posted or an AUTH_TOKEN string is taken out of its JSON.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class VizioAuthResponseListener implements ResponseListener<Object> {
    public final VizioAuthCallback callback;
    public final boolean passRawResponse;

    public VizioAuthResponseListener(boolean passRaw, VizioAuthCallback vizioAuthCallback) {
        this.passRawResponse = passRaw;
        this.callback = vizioAuthCallback;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.callback, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        // passRawResponse skips all parsing, so a reply that is not a String is accepted only on
        // this path.
        if (this.passRawResponse) {
            Util.postSuccess(this.callback, obj);
        } else if (obj instanceof String) {
            try {
                // A reply of {"ITEM":{"AUTH_TOKEN":"abc"}} posts "abc"; a missing ITEM, a missing
                // or empty token, or text that is not JSON each post "auth failed: " followed by
                // the reply.
                JSONObject optJSONObject = new JSONObject((String) obj).optJSONObject("ITEM");
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("AUTH_TOKEN");
                    if (!optString.isEmpty()) {
                        Util.postSuccess(this.callback, optString);
                        return;
                    }
                }
                Util.postError(this.callback, new ServiceCommandError("auth failed: " + obj));
            } catch (Exception unused) {
                Util.postError(this.callback, new ServiceCommandError("auth failed: " + obj));
            }
        } else {
            Util.postError(this.callback, new ServiceCommandError("auth failed: response not String"));
        }
    }
}
