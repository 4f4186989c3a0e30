/*
 * Reports a pairing failure with the error text "TIME_OUT" to the TizenBaseService's device
 * listener, skipping the call when no listener is set.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class TimeOutPairingRunnable implements Runnable {
    public final TizenBaseService service;

    public TimeOutPairingRunnable(TizenBaseService samsungRemoteService) {
        this.service = samsungRemoteService;
    }

    @Override
    public final void run() {
        DeviceService.DeviceServiceListener deviceListener = this.service.listener;
        if (deviceListener != null) {
            deviceListener.onPairingFailed(this.service, new ServiceCommandError("TIME_OUT"));
        }
    }
}
