/*
 * Handles the reply to a text-edit state query on RokuService. The reply is wrapped under the
 * query-textedit-state key, converted to bytes and parsed as JSON. Its textedit-state object
 * supplies a maximum length, which is stored on the service, and an id, which is posted to the
 * TextEditListener.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class TextEditStateResponseListener implements ResponseListener<Object> {
    public final RokuService service;
    public final RokuService.TextEditListener listener;
    public final String requestArg;

    public TextEditStateResponseListener(RokuService service, RokuService.TextEditListener listener,
                                         String requestArg) {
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
            Util.postError(listener, new ServiceCommandError("query input failed, response null"));
            return;
        }
        RokuService service = this.service;
        JSONObject responseObject = RokuService.getResponseObject(service, response, "query-textedit-state", this.requestArg);
        byte[] bytes = RokuService.getResponseBytes(service, responseObject);
        if (bytes != null) {
            // Any failure in this block falls through to the null error below: a missing
            // textedit-state object, a missing field or non-numeric text.
            try {
                JSONObject textEditState = new JSONObject(new String(bytes)).optJSONObject("textedit-state");
                String textEditId = textEditState.optString("textedit-id");
                String maxLength = textEditState.optString("max-length");
                // The length is stored before the id is checked, so it is kept even if the id then
                // fails to parse, e.g. max-length "32" with an empty id.
                service.textEditMaxLength = Integer.parseInt(maxLength);
                // the id must be numeric, otherwise the query counts as failed
                Integer.parseInt(textEditId);
                Util.postSuccess(listener, textEditId);
                return;
            } catch (Exception ignored) {
            }
        }
        Util.postError(listener, null);
    }
}
