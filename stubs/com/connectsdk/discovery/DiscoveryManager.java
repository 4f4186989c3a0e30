// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.discovery;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import ssdp.DeviceDescription;
import ssdp.DeviceListener;
import ssdp.SsdpReceiver;
import ssdp.SsdpResponse;
import ssdp.SsdpSender;
import ssdp.SsdpSocket;

/**
 * Finds devices with SSDP, using the app's ssdp package: SsdpSocket (where searches go, see
 * SsdpSocket.ADDRESS_PROPERTY), SsdpReceiver/SsdpSender, SsdpResponse and DeviceDescription. Each description
 * becomes a ServiceDescription; every registered DiscoveryFilter that takes it makes a service of its class, and
 * the services of one IP address make one ConnectableDevice. As a ssdp.DeviceListener it can also be fed by
 * ssdp.SsdpClient. Listeners are called on the main thread.
 */
public class DiscoveryManager implements DeviceListener {
    /** ON: services may ask for pairing (Tizen keeps its socket only then). */
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private static final Pattern UUID = Pattern.compile("(?<=uuid:)(.+?)(?=(::)|$)");

    private volatile PairingLevel pairingLevel = PairingLevel.OFF;
    private final Map<DiscoveryFilter, Class<? extends DeviceService>> serviceClasses =
            Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Set<String> seen = ConcurrentHashMap.newKeySet();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private volatile SsdpSocket socket;
    private Thread receiver;
    private Thread sender;
    private Timer timer;

    /**
     * Here the instance is made on the first call, with no Context needed; Connect SDK's
     * getInstance instead throws an Error until DiscoveryManager.init(Context) has run.
     */
    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) instance = new DiscoveryManager();
        return instance;
    }

    public PairingLevel getPairingLevel() { return pairingLevel; }

    public void setPairingLevel(PairingLevel pairingLevel) { this.pairingLevel = pairingLevel; }

    /** Devices of this service class are those that the filter takes; replaces a filter with the same id. */
    public void registerDeviceService(Class<? extends DeviceService> serviceClass, DiscoveryFilter filter) {
        synchronized (serviceClasses) {
            serviceClasses.keySet().removeIf(f -> f.getServiceId().equals(filter.getServiceId()));
            serviceClasses.put(filter, serviceClass);
        }
    }

    /**
     * This stub only registers the listener and skips one already present; Connect SDK's
     * addListener first calls onDeviceAdded for every device found so far. A listener added late
     * here hears only of later changes.
     */
    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) { listeners.remove(listener); }

    /** The devices found so far, by IP address. */
    public Map<String, ConnectableDevice> getAllDevices() { return devices; }

    /** Opens the SSDP socket and searches every registered target now and every 10 s. */
    public synchronized void start() {
        if (socket != null) return;
        try {
            InetSocketAddress target = SsdpSocket.Companion.searchAddress();
            InetAddress local = localAddress(target.getAddress());
            if (local == null) throw new java.io.IOException("no IPv4 network");
            socket = new SsdpSocket(local);
        } catch (Exception e) {
            fail(new ServiceCommandError(0, "SSDP: " + e, null));
            return;
        }
        receiver = new Thread(new SsdpReceiver(() -> socket, r -> { handleResponse(r); return Unit.INSTANCE; }), "ssdp receiver");
        sender = new Thread(new SsdpSender(() -> socket, r -> { handleResponse(r); return Unit.INSTANCE; }), "ssdp sender");
        receiver.setDaemon(true);
        sender.setDaemon(true);
        receiver.start();
        sender.start();
        timer = new Timer("ssdp search", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() { search(); }
        }, 0, 10000);
    }

    public synchronized void stop() {
        if (timer != null) timer.cancel();
        timer = null;
        if (receiver != null) receiver.interrupt();
        if (sender != null) sender.interrupt();
        receiver = null;
        sender = null;
        SsdpSocket s = socket;
        socket = null;
        if (s != null) s.close();
        seen.clear();
    }

    /** Loopback when searches go to this machine, else the first IPv4 address of a network that is up. */
    private static InetAddress localAddress(InetAddress target) throws Exception {
        if (target.isLoopbackAddress()) return target;
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!ni.isUp() || ni.isLoopback()) continue;
            for (InetAddress a : Collections.list(ni.getInetAddresses())) if (a instanceof Inet4Address) return a;
        }
        return null;
    }

    private void search() {
        SsdpSocket s = socket;
        if (s == null || s.getUnicastSocket() == null) return;
        Set<String> targets = new LinkedHashSet<>();
        synchronized (serviceClasses) {
            for (DiscoveryFilter filter : serviceClasses.keySet()) targets.add(filter.getServiceFilter());
        }
        for (String target : targets) {
            byte[] message = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\n"
                    + "ST: " + target + "\r\nMX: 5\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            try {
                s.getUnicastSocket().send(new DatagramPacket(message, message.length, s.getMulticastGroup()));
            } catch (Exception ignored) {
            }
        }
    }

    /** A search reply or announcement: fetch the description once per uuid and target. */
    void handleResponse(SsdpResponse response) {
        Map<String, String> headers = response.getHeaders();
        String start = response.getStartLine();
        if (headers.isEmpty() || start.startsWith("M-SEARCH")) return;
        String target = headers.get(start.startsWith("NOTIFY") ? "NT" : "ST");
        String usn = headers.get("USN");
        if (target == null || usn == null) return;
        Matcher m = UUID.matcher(usn);
        if (!m.find()) return;
        final String uuid = m.group();
        if ("ssdp:byebye".equals(headers.get("NTS"))) {
            lost(uuid);
            return;
        }
        final String location = headers.get("LOCATION");
        if (location == null || !wanted(target)) return;
        final String key = uuid + " " + target;
        if (!seen.add(key)) return;
        Util.runInBackground(() -> {
            try {
                onDeviceFound(new DeviceDescription(new URL(location), target, uuid));
            } catch (Exception e) {
                seen.remove(key);
            }
        });
    }

    private boolean wanted(String target) {
        synchronized (serviceClasses) {
            for (DiscoveryFilter filter : serviceClasses.keySet()) if (target.equals(filter.getServiceFilter())) return true;
        }
        return false;
    }

    /** A description from SSDP: make the services that the registered filters take and add them to the device. */
    @Override
    public void onDeviceFound(DeviceDescription description) {
        Map<DiscoveryFilter, Class<? extends DeviceService>> classes;
        synchronized (serviceClasses) {
            classes = new LinkedHashMap<>(serviceClasses);
        }
        for (Map.Entry<DiscoveryFilter, Class<? extends DeviceService>> entry : classes.entrySet()) {
            ServiceDescription sd = serviceDescription(description, entry.getKey().getServiceId());
            if (!entry.getKey().matches(sd)) continue;
            try {
                DeviceService service = entry.getValue().getConstructor(ServiceDescription.class, ServiceConfig.class)
                        .newInstance(sd, new ServiceConfig(sd));
                add(service);
            } catch (ReflectiveOperationException e) {
                fail(new ServiceCommandError(0, "cannot make " + entry.getValue().getName() + ": " + e, null));
            }
        }
    }

    private static ServiceDescription serviceDescription(DeviceDescription d, String serviceId) {
        ServiceDescription sd = new ServiceDescription();
        sd.setUUID(d.getUuid());
        sd.setIpAddress(d.getHost());
        sd.setPort(d.getLocation().getPort());
        sd.setServiceFilter(d.getServiceType());
        sd.setServiceID(serviceId);
        sd.setFriendlyName(d.getFriendlyName());
        sd.setManufacturer(d.getManufacturer());
        sd.setModelName(d.getModelName());
        sd.setModelNumber(d.getModelNumber());
        sd.setLocationXML(d.getXml());
        sd.setDescriptionURL(d.getLocation().toString());
        return sd;
    }

    private void add(DeviceService service) {
        ServiceDescription sd = service.serviceDescription;
        final ConnectableDevice device;
        final boolean added;
        synchronized (devices) {
            ConnectableDevice known = devices.get(sd.getIpAddress());
            added = known == null;
            device = added ? new ConnectableDevice(sd) : known;
            if (!added) device.update(sd);
            device.addService(service);
            devices.put(sd.getIpAddress(), device);
        }
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) {
                if (added) l.onDeviceAdded(this, device);
                else l.onDeviceUpdated(this, device);
            }
        });
    }

    /**
     * Devices leave only on an ssdp:byebye in this stub; Connect SDK's SSDP discovery also drops
     * services that stop answering its periodic rescans, which never happens here.
     */
    private void lost(String uuid) {
        for (Map.Entry<String, ConnectableDevice> entry : devices.entrySet()) {
            final ConnectableDevice device = entry.getValue();
            if (!uuid.equals(device.getUUID())) continue;
            devices.remove(entry.getKey());
            seen.removeIf(key -> key.startsWith(uuid + " "));
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener l : listeners) l.onDeviceRemoved(this, device);
            });
        }
    }

    private void fail(final ServiceCommandError error) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, error);
        });
    }
}
