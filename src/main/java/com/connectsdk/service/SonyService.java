/*
 * Controls a TV by posting JSON-RPC bodies over HTTP to paths under /sony/ on the device's IP
 * address. Each request method increments requestId, builds the URL with buildUrl and the body
 * with buildJsonString from a params array, then sends an ExtendFromServiceCommand as a POST with
 * the caller's listener. sendCommand runs such commands on a background thread through a
 * MultiArgRunnable and passes any other command to DLNAService. The service returns itself as its
 * channel, key-value, text-input and external-input control, each at HIGH priority.
 */
package com.connectsdk.service;

import device3.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import app.dispatch.MultiArgRunnable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SonyService extends DLNAService implements ChannelControl, KeyValueControl, TextInputControl, ExternalInputControl {
    public String pairingKey;
    /** The auth cookie of the TV's first response (MultiArgRunnable 3), sent with every later request. */
    public String i = "";
    /**
     * Request counter shared by all calls; it starts at 0 and is incremented before each request,
     * so the first body carries id 1.
     */
    public int requestId;

    protected SonyService() {
        super(null, null);
    }

    public final String buildUrl(String str) {
        return "http://" + this.serviceDescription.getIpAddress() + "/sony/" + str;
    }

    /**
     * Returns null instead of throwing when the text is not a valid JSON array, which
     * buildJsonString then turns into an empty body.
     */
    public static JSONArray parseJsonArray(String str) {
        try {
            return new JSONArray(str);
        } catch (JSONException unused) {
            return null;
        }
    }

    public static String buildJsonString(String str, int i, JSONArray jSONArray) {
        // A null params array, as from a failed parse, yields "", so the command still goes out
        // with an empty body.
        if (jSONArray == null) {
            return "";
        }
        // For setActiveApp, id 2 and [{"uri":"x"}] the object holds method, id, version "1.0" and
        // params with those values, in whatever key order JSONObject emits.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("method", str);
            jSONObject.put("id", i);
            jSONObject.put("version", "1.0");
            jSONObject.put("params", jSONArray);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    @Override
    public void requestChannel() {
        throw null;
    }

    @Override
    public void sendDelete() {
    }

    @Override
    public void sendEnter() {
    }

    @Override
    public void connect() {
        // requestChannel runs before the parent connect only when the service is connectable.
        if (this.connectable) {
            requestChannel();
        }
        super.connect();
    }

    @Override
    public void sendCommand(ServiceCommand<?> serviceCommand) {
        // A null command is dropped; only ExtendFromServiceCommand instances take the background
        // path.
        if (serviceCommand != null) {
            if (serviceCommand instanceof ExtendFromServiceCommand) {
                Util.runInBackground(new MultiArgRunnable(3, this, (ExtendFromServiceCommand) serviceCommand));
            } else {
                super.sendCommand(serviceCommand);
            }
        }
    }

    @Override
    public ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return null;
    }

    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> responseListener) {
        // A null channel sends nothing and never calls the listener.
        if (channelInfo != null) {
            String channelId = channelInfo.getChannelId();
            this.requestId++;
            // The channel id is pasted into the JSON text unescaped, so an id holding a double
            // quote makes the parse fail and the body empty.
            ExtendFromServiceCommand extendFromServiceCommand = new ExtendFromServiceCommand(this, buildUrl("appControl"), buildJsonString("setActiveApp", this.requestId, parseJsonArray("[{\"uri\":\"" + channelId + "\"}]")), responseListener);
            extendFromServiceCommand.setHttpMethod("POST");
            extendFromServiceCommand.send();
        }
    }

    @Override
    public KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public void sendKeyValue(String str, ResponseListener<Object> responseListener) {
        if (str != null && !str.isEmpty()) {
            throw null;
        }
    }

    @Override
    public TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener textInputStatusListener) {
        return null;
    }

    @Override
    public void sendText(String str) {
        if (str != null) {
            this.requestId++;
            // JSONObject.quote escapes the text, so any string becomes a valid one-element array;
            // this command carries no response listener.
            ExtendFromServiceCommand extendFromServiceCommand = new ExtendFromServiceCommand(this, buildUrl("appControl"), buildJsonString("setTextForm", this.requestId, parseJsonArray("[" + JSONObject.quote(str) + "]")), null);
            extendFromServiceCommand.setHttpMethod("POST");
            extendFromServiceCommand.send();
        }
    }

    @Override
    public void sendPairingKey(String str) {
        if (str != null) {
            this.requestId++;
            buildUrl("accessControl");
            throw null;
        }
        // A null key goes straight to a pairing failure posted to the UI thread.
        Util.runOnUI(new PairingFailedRunnable(this, new ServiceCommandError("error PIN code")));
    }

    @Override
    public ExternalInputControl getExternalInput() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getExternalInputControlPriorityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public List<ExternalInputInfo> getAllExternalInputList() {
        throw null;
    }

    @Override
    public void getExternalInputList(ExternalInputListListener externalInputListListener) {
        ResponseListener externalInputListResponseListener = new ExternalInputListResponseListener(this, externalInputListListener);
        this.requestId++;
        // The empty params array is never null, so this body is always built; the reply goes to an
        // ExternalInputListResponseListener wrapping the caller's listener.
        ServiceCommand extendFromServiceCommand = new ExtendFromServiceCommand(this, buildUrl("avContent"), buildJsonString("getCurrentExternalInputsStatus", this.requestId, new JSONArray()), externalInputListResponseListener);
        extendFromServiceCommand.setHttpMethod("POST");
        extendFromServiceCommand.send();
    }

    @Override
    public void setExternalInput(ExternalInputInfo externalInputInfo, ResponseListener<Object> responseListener) {
        // A null input sends nothing; otherwise its id becomes the uri of a setPlayContent request
        // on avContent.
        if (externalInputInfo != null) {
            String id = externalInputInfo.getId();
            this.requestId++;
            ExtendFromServiceCommand extendFromServiceCommand = new ExtendFromServiceCommand(this, buildUrl("avContent"), buildJsonString("setPlayContent", this.requestId, parseJsonArray("[{\"uri\":\"" + id + "\"}]")), responseListener);
            extendFromServiceCommand.setHttpMethod("POST");
            extendFromServiceCommand.send();
        }
    }

    @Override
    public void launchInputPicker(Launcher.AppLaunchListener appLaunchListener) {
    }

    @Override
    public void closeInputPicker(LaunchSession launchSession, ResponseListener<Object> responseListener) {
    }

    @Override
    public void openEManual() {
    }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> cls) {
        // Only exact class matches count: the four implemented controls get HIGH and any other
        // class NOT_SUPPORTED; a null class throws NullPointerException.
        if (cls.equals(KeyValueControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        if (cls.equals(ChannelControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        if (cls.equals(TextInputControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        if (cls.equals(ExternalInputControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }
}
