/*
 * Once started, waits 5000 ms with 1000 ms ticks that do nothing, then on finish posts a
 * FirstScreenPairingRunnable for the stored service to the UI thread.
 */
package com.connectsdk.service;

import android.os.CountDownTimer;

import com.connectsdk.core.Util;

public final class PairingCountDownTimer extends CountDownTimer {
    public final TizenBaseService service;

    public PairingCountDownTimer(TizenBaseService samsungRemoteService) {
        super(5000, 1000);
        this.service = samsungRemoteService;
    }

    @Override
    public final void onFinish() {
        Util.runOnUI(new FirstScreenPairingRunnable(this.service));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
