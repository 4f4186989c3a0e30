/*
 * Asks the VizioService's device listener for pairing, using the pairing type read from the
 * service when the runnable runs rather than when it is built.
 */
package com.connectsdk.service;

public final class VizioPairingRequiredRunnable implements Runnable {
    public final VizioService service;

    public VizioPairingRequiredRunnable(VizioService vizioService) {
        this.service = vizioService;
    }

    @Override
    public final void run() {
        DeviceService.DeviceServiceListener deviceListener = this.service.listener;
        if (deviceListener != null) {
            deviceListener.onPairingRequired(this.service, this.service.pairingType, null);
        }
    }
}
