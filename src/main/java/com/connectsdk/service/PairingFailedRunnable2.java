/*
 * Runnable that tells a SamsungLegacyService's listener that pairing failed and passes along the
 * stored error.
 */
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class PairingFailedRunnable2 implements Runnable {
    public final SamsungLegacyService service;
    public final ServiceCommandError error;

    public PairingFailedRunnable2(SamsungLegacyService service, ServiceCommandError error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public final void run() {
        DeviceService service = this.service;
        DeviceService.DeviceServiceListener listener = service.listener;
        // The listener may be unset, in which case the failure is dropped without any report.
        if (listener != null) {
            listener.onPairingFailed(service, this.error);
        }
    }
}
