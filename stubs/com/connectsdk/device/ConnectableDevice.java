// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A device on the network (one IP address) with the services found on it. It connects them all and reports
 * ready once every service is connected; capabilities go to the service that does them best.
 */
public class ConnectableDevice implements DeviceService.DeviceServiceListener {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private final Map<String, DeviceService> services = new LinkedHashMap<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private boolean ready;

    public ConnectableDevice(ServiceDescription description) {
        id = description.getUUID();
        update(description);
    }

    /** Takes the address and names of a (newer) description of this device. */
    public void update(ServiceDescription description) {
        ipAddress = description.getIpAddress();
        if (description.getFriendlyName() != null) friendlyName = description.getFriendlyName();
        if (description.getManufacturer() != null) manufacturer = description.getManufacturer();
        if (description.getModelName() != null) modelName = description.getModelName();
        if (description.getModelNumber() != null) modelNumber = description.getModelNumber();
    }

    public String getUUID() { return id; }

    public String getId() { return id; }

    public String getIpAddress() { return ipAddress; }

    public String getFriendlyName() { return friendlyName; }

    public String getManufacturer() { return manufacturer; }

    public String getModelName() { return modelName; }

    public String getModelNumber() { return modelNumber; }

    public Collection<DeviceService> getServices() { return new ArrayList<>(services.values()); }

    public DeviceService getServiceByName(String serviceId) { return services.get(serviceId); }

    /** Adds or replaces the service with the same id (ServiceDescription.getServiceID()). */
    public void addService(DeviceService service) {
        DeviceService old = services.put(service.serviceDescription.getServiceID(), service);
        if (old != null && old != service) old.setListener(null);
        service.setListener(this);
    }

    /** The service that does this capability best, or null. */
    public <T extends CapabilityMethods> T getCapability(Class<T> clazz) {
        DeviceService best = null;
        CapabilityPriorityLevel bestLevel = CapabilityPriorityLevel.NOT_SUPPORTED;
        for (DeviceService service : services.values()) {
            if (!clazz.isInstance(service)) continue;
            CapabilityPriorityLevel level = service.getPriorityLevel(clazz);
            if (level == null) level = CapabilityPriorityLevel.NOT_SUPPORTED;
            if (best == null || level.compareTo(bestLevel) > 0) {
                best = service;
                bestLevel = level;
            }
        }
        return best == null ? null : clazz.cast(best);
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) { listeners.remove(listener); }

    /**
     * Connect SDK counts a service that is not connectable as connected; this stub asks each
     * service's isConnected, so one such service keeps the device from reporting connected or
     * ready.
     */
    public boolean isConnected() {
        if (services.isEmpty()) return false;
        for (DeviceService service : services.values()) if (!service.isConnected()) return false;
        return true;
    }

    public void connect() {
        ready = false;
        for (DeviceService service : getServices()) {
            if (!service.isConnected()) service.connect();
        }
        if (isConnected()) onConnectionSuccess(null);
    }

    public void disconnect() {
        for (DeviceService service : getServices()) service.disconnect();
        ready = false;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : getServices()) service.sendPairingKey(pairingKey);
    }

    /** The device as JSON: its names and address, and per service id its description. */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("ipAddress", ipAddress);
            json.put("friendlyName", friendlyName);
            json.put("manufacturer", manufacturer);
            json.put("modelName", modelName);
            json.put("modelNumber", modelNumber);
            JSONObject list = new JSONObject();
            for (Map.Entry<String, DeviceService> entry : services.entrySet()) {
                ServiceDescription d = entry.getValue().serviceDescription;
                JSONObject service = new JSONObject();
                service.put("class", entry.getValue().getClass().getSimpleName());
                service.put("serviceId", d.getServiceID());
                service.put("serviceFilter", d.getServiceFilter());
                service.put("uuid", d.getUUID());
                service.put("port", d.getPort());
                list.put(entry.getKey(), service);
            }
            json.put("services", list);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "ConnectableDevice " + friendlyName + " " + ipAddress + " " + services.keySet();
    }

    // ---- DeviceServiceListener (called on the main thread) ----

    @Override
    public void onConnectionSuccess(DeviceService service) {
        // Connect SDK reports ready on every service success once the device is connected, posting
        // onDeviceReady to the main thread and saving the device in the discovery manager's device
        // store; this stub calls listeners on the calling thread, at most once until connect or a
        // disconnect clears ready, and stores nothing.
        if (ready || !isConnected()) return;
        ready = true;
        for (ConnectableDeviceListener l : listeners) l.onDeviceReady(this);
    }

    @Override
    public void onPairingRequired(DeviceService service, DeviceService.PairingType pairingType, Object pairingData) {
        for (ConnectableDeviceListener l : listeners) l.onPairingRequired(this, service, pairingType);
    }

    @Override
    public void onPairingFailed(DeviceService service, ServiceCommandError error) {
        for (ConnectableDeviceListener l : listeners) l.onConnectionFailed(this, error);
    }

    /**
     * Connect SDK tells listeners of a disconnect only when no service of the device is still
     * connected; this stub tells them on each service's disconnect.
     */
    @Override
    public void onDisconnect(DeviceService service, Error error) {
        ready = false;
        for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(this);
    }
}
