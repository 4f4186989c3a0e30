package com.connectsdk.service;

import app.remote.spc.SpcAuth;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Samsung TVs before Tizen. Pairing goes over http on the pairing port: the TV shows a PIN (CloudPINPage), step 0
 * starts, step 1 (hello) and step 2 (acknowledgement) carry the PIN through SpcAuth and give the session id; then
 * a socket.io handshake on the socket port names the session, and its websocket carries keys and text on the
 * companion channel. A TV paired before goes straight to the handshake.
 */
public class SamsungLegacyService extends DeviceService implements KeyValueControl, TextInputControl {
    /** The TV's ports (8080 pairing, 8000 socket.io); system properties point them at a stand-in. */
    public static final String PAIRING_PORT_PROPERTY = "samsung.legacy.pairingPort";
    public static final String SOCKET_PORT_PROPERTY = "samsung.legacy.socketPort";
    private static final String APP_ID = "12345";
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public String requestId = "";
    public WebSocket webSocket;
    private boolean paired;
    private String socketId = "";
    private PairStepCallback channelListener;
    private final OkHttpClient client = new OkHttpClient();

    public SamsungLegacyService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        pairingType = PairingType.PIN_CODE;
    }

    /** The TVs that answer as remote control receivers, Tizen ones left to the Tizen service. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("SAMSUNG LEGACY", "urn:samsung.com:device:RemoteControlReceiver:1",
                d -> d.getLocationXML() != null && !d.getLocationXML().toLowerCase(Locale.ROOT).contains("tizen"));
    }

    /** Step 0's answer: the TV shows its PIN, which the user is asked for. */
    public class PairCallback implements ResponseListener<Object> {
        @Override
        public void onSuccess(Object object) {
            Util.runOnUI(new PairingRequiredRunnable(SamsungLegacyService.this));
        }

        @Override
        public void onError(ServiceCommandError error) {
            Util.runOnUI(new PairingFailedRunnable2(SamsungLegacyService.this, error));
        }
    }

    /** Steps 1 and 2 and the remote channel: connected once the channel is open. */
    public class PairStepCallback extends PairCallback {
        @Override
        public void onSuccess(Object object) {
            reportConnected(true);
        }
    }

    private String url(String property, int port, String path) {
        return "http://" + serviceDescription.getIpAddress() + ":" + Integer.getInteger(property, port) + path;
    }

    private String pairingUrl(int step) {
        return url(PAIRING_PORT_PROPERTY, 8080, "/ws/pairing?step=" + step + "&app_id=" + APP_ID + "&device_id=" + DEVICE_ID);
    }

    private void send(String method, String target, JSONObject payload, ResponseListener<Object> listener) {
        ServiceCommand<Object> command = new ServiceCommand<>(this, target, payload, listener);
        command.setHttpMethod(method);
        command.headers.put("Content-Type", "application/json");
        command.send();
    }

    private static JSONObject authData(String... pairs) {
        JSONObject auth = new JSONObject();
        try {
            auth.put("auth_type", "SPC");
            for (int i = 0; i < pairs.length; i += 2) auth.put(pairs[i], pairs[i + 1]);
            return new JSONObject().put("auth_Data", auth);
        } catch (JSONException e) {
            return auth;
        }
    }

    @Override
    public void connect() {
        if (paired) {
            finishPairing(new PairStepCallback());
            return;
        }
        send("POST", url(PAIRING_PORT_PROPERTY, 8080, "/ws/apps/CloudPINPage"), null, null);
        send("GET", pairingUrl(0) + "&type=1", null, new PairStep0Listener(this, new PairCallback()));
    }

    /** Opens the socket.io transport [name] of the session that the handshake gave. */
    public void connect(String name) {
        String target = url(SOCKET_PORT_PROPERTY, 8000, "/socket.io/1/" + name + "/" + socketId).replace("http:", "ws:");
        client.newWebSocket(new Request.Builder().url(target).build(), new SamsungWebSocketListener(this, channelListener));
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        JSONObject body = authData("GeneratorServerHello", SpcAuth.generateServerHello(DEVICE_ID, pairingKey));
        send("POST", pairingUrl(1), body, new PairStep1Listener(new PairStepCallback(), this, true));
    }

    public static void startPairStep2(PairStepCallback listener, SamsungLegacyService service, boolean closePinPage) {
        JSONObject body = authData("request_id", service.requestId, "ServerAckMsg", SpcAuth.generateServerAcknowledge());
        service.send("POST", service.pairingUrl(2), body, new PairStep2Listener(listener, service, closePinPage));
    }

    /** Paired by the PIN: the TV's PIN page goes away. */
    public static void onRetryPaired(SamsungLegacyService service) {
        service.send("DELETE", service.url(PAIRING_PORT_PROPERTY, 8080, "/ws/apps/CloudPINPage/run"), null, null);
    }

    /** Paired: the socket.io handshake, whose websocket then reports to [listener]. */
    public void finishPairing(PairStepCallback listener) {
        paired = true;
        channelListener = listener;
        send("GET", url(SOCKET_PORT_PROPERTY, 8000, "/socket.io/1/?t=" + System.currentTimeMillis()), null,
                new SamsungPairListener(this, new ConnectResponseListener(this, "websocket")));
    }

    /** The handshake's answer "session:heartbeat:timeout:transports" opens the pairing's transport. */
    public static void handlePairResponse(SamsungLegacyService service, ConnectResponseListener pairing, String response) {
        String[] parts = response.trim().split(":");
        if (parts.length < 4 || !Arrays.asList(parts[3].split(",")).contains(pairing.name)) {
            service.onReconnectFailed();
            return;
        }
        service.socketId = parts[0];
        pairing.onSuccess(response);
    }

    /** The TV took no session: the pairing is dropped, so the next connect asks for the PIN. */
    public void onReconnectFailed() {
        notifyError(channelListener, new ServiceCommandError("socket.io handshake failed"));
    }

    public void notifyError(ErrorListener listener, ServiceCommandError error) {
        resetConnection();
        Util.postError(listener, error);
    }

    public void resetConnection() {
        WebSocket socket = webSocket;
        webSocket = null;
        connected = false;
        paired = false;
        requestId = "";
        if (socket != null) socket.close(1000, "reset");
    }

    public void notifyDisconnected() {
        Util.runOnUI(() -> {
            if (listener != null) listener.onDisconnect(this, null);
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        if (webSocket != null) webSocket.close(1000, "from disconnect");
        else notifyDisconnected();
    }

    @Override
    public boolean isConnected() {
        return connected && webSocket != null;
    }

    private void sendCommand(int type, String arg) {
        String command = SpcAuth.buildCommand(type, arg);
        if (webSocket != null && command != null) webSocket.send(command);
    }

    @Override
    public void sendKeyValue(String key, ResponseListener<Object> listener) {
        sendCommand(1, key);
    }

    @Override
    public void sendText(String input) {
        sendCommand(2, input);
    }

    @Override
    public void sendEnter() {
    }

    @Override
    public void sendDelete() {
    }

    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
        return null;
    }

    @Override
    public KeyValueControl getKeyValueControl() { return this; }

    @Override
    public CapabilityPriorityLevel getKeyValueControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }

    @Override
    public TextInputControl getTextInputControl() { return this; }

    @Override
    public CapabilityPriorityLevel getTextInputControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz) {
        return clazz == KeyValueControl.class || clazz == TextInputControl.class
                ? CapabilityPriorityLevel.HIGH : CapabilityPriorityLevel.NOT_SUPPORTED;
    }
}
