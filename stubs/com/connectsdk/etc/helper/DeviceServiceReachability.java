// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.etc.helper;

import java.net.InetAddress;

/** Polls a host every few seconds and tells the listener once it stops answering. */
public class DeviceServiceReachability {
    public interface DeviceServiceReachabilityListener {
        void onLoseReachability(DeviceServiceReachability reachability);
    }

    private final String host;
    private final DeviceServiceReachabilityListener listener;
    private volatile Thread thread;

    public DeviceServiceReachability(String host, DeviceServiceReachabilityListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null || host == null) return;
        Thread poller = new Thread(() -> {
            try {
                while (thread == Thread.currentThread()) {
                    // Any exception, even a host name that does not resolve, ends polling here
                    // without a callback, whereas Connect SDK reports an IOException as lost
                    // reachability.
                    if (!InetAddress.getByName(host).isReachable(5000)) {
                        thread = null;
                        if (listener != null) listener.onLoseReachability(this);
                        return;
                    }
                    Thread.sleep(10000);
                }
            } catch (Exception ignored) {
            }
        }, "reachability " + host);
        poller.setDaemon(true);
        thread = poller;
        poller.start();
    }

    public synchronized void stop() {
        Thread poller = thread;
        thread = null;
        if (poller != null) poller.interrupt();
    }

    public boolean isRunning() { return thread != null; }
}
