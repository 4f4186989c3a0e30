package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

public final class TimeOutPairingRunnable implements Runnable {
    public final SamsungRemoteService service;

    public TimeOutPairingRunnable(SamsungRemoteService samsungRemoteService) {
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
