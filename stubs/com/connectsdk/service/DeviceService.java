// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

/**
 * One way of talking to a device (DLNA, Tizen remote, ...). The base connects at once and sends commands as
 * plain HTTP requests in the background; subclasses with a real connection override connect/disconnect.
 */
public class DeviceService implements CapabilityMethods, DeviceServiceReachability.DeviceServiceReachabilityListener {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE }

    /** What a service tells its device (ConnectableDevice) about its connection. */
    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);

        void onPairingRequired(DeviceService service, PairingType pairingType, Object pairingData);

        void onPairingFailed(DeviceService service, ServiceCommandError error);

        void onDisconnect(DeviceService service, Error error);
    }

    public DeviceServiceListener listener;
    public PairingType pairingType = PairingType.NONE;
    public ServiceDescription serviceDescription;
    public ServiceConfig serviceConfig;
    public boolean connected;
    /** false: the service only reports itself connected and opens no connection of its own. */
    public boolean connectable = true;
    public DeviceServiceReachability mServiceReachability;

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
        String host = serviceDescription == null ? null : serviceDescription.getIpAddress();
        mServiceReachability = new DeviceServiceReachability(host, this);
    }

    public ServiceDescription getServiceDescription() { return serviceDescription; }

    public ServiceConfig getServiceConfig() { return serviceConfig; }

    public void setListener(DeviceServiceListener listener) { this.listener = listener; }

    /**
     * Connect SDK's base connect() does nothing. This stub instead sets connected and reports
     * success to the listener on the UI thread, so a service that does not override it counts as
     * connected at once.
     */
    public void connect() {
        connected = true;
        reportConnected(true);
    }

    public void disconnect() {
        connected = false;
        mServiceReachability.stop();
        final DeviceServiceListener l = listener;
        if (l != null) Util.runOnUI(() -> l.onDisconnect(this, null));
    }

    /**
     * Connect SDK's base isConnected() always returns true. Here it reads the connected flag,
     * which is false until connect() runs and false again after disconnect() or lost reachability.
     */
    public boolean isConnected() { return connected; }

    public void sendPairingKey(String pairingKey) {
    }

    public void reportConnected(boolean ready) {
        final DeviceServiceListener l = listener;
        if (ready && l != null) Util.runOnUI(() -> l.onConnectionSuccess(this));
    }

    @Override
    public void onLoseReachability(DeviceServiceReachability reachability) {
        if (connected) disconnect();
        else mServiceReachability.stop();
    }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    /** Sends the command as an HTTP request (method, headers, payload) and posts the body or the error. */
    public void sendCommand(final ServiceCommand<?> command) {
        // Connect SDK's base sendCommand() does nothing, and each service sends its own commands.
        // This stub runs the HTTP request itself on a background thread. It posts the body for 2xx
        // replies and a ServiceCommandError otherwise, with code 0 when the request throws.
        Util.runInBackground(() -> {
            try {
                HttpConnection connection = HttpConnection.newInstance(URI.create(command.getTarget()));
                String method = command.getHttpMethod() == null ? "GET" : command.getHttpMethod();
                connection.setMethod(HttpConnection.Method.valueOf(method.toUpperCase(Locale.ROOT)));
                for (Map.Entry<String, String> header : command.headers.entrySet()) {
                    connection.setHeader(header.getKey(), header.getValue());
                }
                if (command.getPayload() != null) connection.setPayload(command.getPayload().toString());
                connection.execute();
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    Util.postSuccess(command.getResponseListener(), connection.getResponseString());
                } else {
                    ServiceCommandError error = ServiceCommandError.getError(code);
                    Util.postError(command.getResponseListener(),
                            new ServiceCommandError(code, error.getMessage(), connection.getErrorString()));
                }
            } catch (Exception e) {
                Util.postError(command.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
            }
        });
    }
}
