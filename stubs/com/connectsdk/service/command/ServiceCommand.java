// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request to a service: target URL, payload, HTTP method and headers; send() hands it to the service. */
public class ServiceCommand<T> {
    protected final DeviceService service;
    protected final String target;
    protected final Object payload;
    protected final ResponseListener<Object> responseListener;
    protected String httpMethod = "POST";
    public final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public ServiceCommand(DeviceService service, String target, Object payload, ResponseListener<T> listener) {
        this.service = service;
        this.target = target;
        this.payload = payload;
        this.responseListener = (ResponseListener<Object>) listener;
    }

    public void send() {
        service.sendCommand(this);
    }

    public String getTarget() { return target; }

    public Object getPayload() { return payload; }

    public String getHttpMethod() { return httpMethod; }

    public void setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; }

    public Map<String, String> getHeaders() { return headers; }

    public ResponseListener<Object> getResponseListener() { return responseListener; }
}
