/*
 * Tells the TizenBaseService's device listener that the service disconnected without an error, and
 * does nothing when no listener is set.
 */
package com.connectsdk.service;

public final class ServiceDisconnectRunnable implements Runnable {
    public final TizenBaseService service;

    public ServiceDisconnectRunnable(TizenBaseService samsungRemoteService) {
        this.service = samsungRemoteService;
    }

    @Override
    public final void run() {
        DeviceService.DeviceServiceListener deviceListener = this.service.listener;
        if (deviceListener != null) {
            deviceListener.onDisconnect(this.service, null);
        }
    }
}
