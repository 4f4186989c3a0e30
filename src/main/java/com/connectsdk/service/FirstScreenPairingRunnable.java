/*
 * Tells the service's device listener that pairing is required, with type FIRST_SCREEN and no
 * extra argument; skipped when no listener is set.
 */
package com.connectsdk.service;

public final class FirstScreenPairingRunnable implements Runnable {
    public final TizenBaseService service;

    public FirstScreenPairingRunnable(TizenBaseService samsungRemoteService) {
        this.service = samsungRemoteService;
    }

    @Override
    public final void run() {
        DeviceService.DeviceServiceListener deviceListener = this.service.listener;
        if (deviceListener != null) {
            deviceListener.onPairingRequired(this.service, DeviceService.PairingType.FIRST_SCREEN, null);
        }
    }
}
