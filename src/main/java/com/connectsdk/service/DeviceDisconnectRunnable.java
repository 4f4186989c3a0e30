/*
 * Reports a disconnect with no error to the listener of the service reached through the socket
 * listener's outer field, and does nothing when that listener is null.
 */
package com.connectsdk.service;

public final class DeviceDisconnectRunnable implements Runnable {
    public final TizenBaseService.SocketListener callback;

    public DeviceDisconnectRunnable(TizenBaseService.SocketListener connectionCallback) {
        this.callback = connectionCallback;
    }

    @Override
    public void run() {
        if (this.callback.outer.listener != null) {
            this.callback.outer.listener.onDisconnect(this.callback.outer, null);
        }
    }
}
