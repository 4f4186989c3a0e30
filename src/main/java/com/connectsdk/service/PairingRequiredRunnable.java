/*
 * Runnable that tells a SamsungLegacyService's listener that pairing is needed, using the
 * service's current pairing type and no command; it does nothing without a listener.
 */
package com.connectsdk.service;

public final class PairingRequiredRunnable implements Runnable {
    public final SamsungLegacyService service;

    public PairingRequiredRunnable(SamsungLegacyService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        DeviceService service = this.service;
        DeviceService.DeviceServiceListener listener = service.listener;
        if (listener != null) {
            listener.onPairingRequired(service, service.pairingType, null);
        }
    }
}
