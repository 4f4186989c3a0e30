/*
 * Hands the stored ServiceCommandError to the VizioService's device listener as a pairing failure
 * when run, and skips the call if no listener is set at that moment.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class VizioPairingFailedRunnable implements Runnable {
    public final VizioService service;
    public final ServiceCommandError error;

    public VizioPairingFailedRunnable(VizioService vizioService, ServiceCommandError serviceCommandError) {
        this.service = vizioService;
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
