/*
 * Reports a pairing failure with the error text "TYPE_UNAUTHORIZED" to the TizenBaseService's
 * device listener, or does nothing when no listener is set.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class UnauthorizedPairingRunnable implements Runnable {
    public final TizenBaseService service;

    public UnauthorizedPairingRunnable(TizenBaseService samsungRemoteService) {
        this.service = samsungRemoteService;
    }

    @Override
    public final void run() {
        DeviceService.DeviceServiceListener deviceListener = this.service.listener;
        if (deviceListener != null) {
            deviceListener.onPairingFailed(this.service, new ServiceCommandError("TYPE_UNAUTHORIZED"));
        }
    }
}
