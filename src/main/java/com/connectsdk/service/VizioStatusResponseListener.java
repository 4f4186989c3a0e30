/*
 * Parses a settings reply into the VizioService's settings map, keyed by CNAME with VALUE as the
 * value, and posts the number of stored entries; both posts pass a null listener.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VizioStatusResponseListener implements ResponseListener<Object> {
    public final VizioService service;

    public VizioStatusResponseListener(VizioService vizioService) {
        this.service = vizioService;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(null, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            try {
                JSONObject response = new JSONObject((String) obj);
                JSONObject optJSONObject = response.optJSONObject("STATUS");
                // Needs STATUS.RESULT equal to "SUCCESS" ignoring case and a non-empty ITEMS
                // array; any other shape, a reply that is not a String or a parse exception ends
                // in the "response error: " post below.
                if (optJSONObject != null && "SUCCESS".equalsIgnoreCase(optJSONObject.optString("RESULT"))) {
                    JSONArray optJSONArray = response.optJSONArray("ITEMS");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        if (this.service.settings == null) {
                            this.service.settings = new HashMap();
                        }
                        // The map is cleared before filling, so it holds only this reply's items,
                        // and it stays empty if no item qualifies.
                        this.service.settings.clear();
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            Object item = optJSONArray.get(i);
                            // Items that are not objects or have an empty CNAME are skipped; a
                            // repeated CNAME keeps its last VALUE, so items a=1, ""=2, a=3 leave
                            // {a=3} and post 1.
                            if (item instanceof JSONObject && !((JSONObject) item).optString("CNAME").isEmpty()) {
                                this.service.settings.put(((JSONObject) item).optString("CNAME"), ((JSONObject) item).optString("VALUE"));
                            }
                        }
                        if (!this.service.settings.isEmpty()) {
                            Util.postSuccess(null, Integer.valueOf(this.service.settings.size()));
                            return;
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
        Util.postError(null, new ServiceCommandError("response error: " + obj));
    }
}
