package com.connectsdk.service;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExternalInputListResponseListener implements ResponseListener<Object> {
    public final SonyService service;
    public final ExternalInputControl.ExternalInputListListener listener;

    public ExternalInputListResponseListener(SonyService sonyService, ExternalInputControl.ExternalInputListListener externalInputListListener) {
        this.service = sonyService;
        this.listener = externalInputListListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            JSONArray resultArray;
            try {
                resultArray = new JSONObject((String) obj).optJSONArray("result");
            } catch (Exception unused) {
                resultArray = null;
            }
            ArrayList arrayList = new ArrayList();
            if (resultArray != null && resultArray.length() > 0 && resultArray.optJSONArray(0) != null) {
                JSONArray optJSONArray = resultArray.optJSONArray(0);
                if (optJSONArray.length() > 0) {
                    try {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                // Wi-Fi display inputs are left out of the list
                                Object keep = 1;
                                if (optJSONObject.optString("uri").contains("extInput:widi")) {
                                    if (optJSONObject.optString("icon").contains("wifidisplay")) {
                                        keep = null;
                                    }
                                }
                                if (keep != null) {
                                    ExternalInputInfo externalInputInfo = new ExternalInputInfo();
                                    externalInputInfo.setId(optJSONObject.optString("uri"));
                                    externalInputInfo.setName(optJSONObject.optString("title"));
                                    externalInputInfo.setConnected(Boolean.valueOf(optJSONObject.optBoolean("connection")).booleanValue());
                                    arrayList.add(externalInputInfo);
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            if (!arrayList.isEmpty()) {
                throw null;
            }
        }
        Util.postError(this.listener, new ServiceCommandError("error get external inputs : " + obj));
    }
}
