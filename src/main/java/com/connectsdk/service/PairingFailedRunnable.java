/*
 * Passes a stored ServiceCommandError to the SonyService's device listener as a pairing failure;
 * SonyService posts it through Util.runOnUI when sendPairingKey gets a null key, and it is a no-op
 * when no listener is set.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class PairingFailedRunnable implements Runnable {
    public final SonyService service;
    public final ServiceCommandError error;

    public PairingFailedRunnable(SonyService sonyService, ServiceCommandError serviceCommandError) {
        this.service = sonyService;
        this.error = serviceCommandError;
    }

    @Override
    public final void run() {
        DeviceService.DeviceServiceListener deviceListener = this.service.listener;
        if (deviceListener != null) {
            deviceListener.onPairingFailed(this.service, this.error);
        }
    }
}
