/*
 * Ten-second countdown for RokuService that, when it runs out, cancels the service's start-cast
 * timer, logs the event and sets the play state to Unknown.
 */
package com.connectsdk.service;

import android.os.CountDownTimer;

import com.connectsdk.service.capability.MediaControl;

public final class StartCastStateTimer extends CountDownTimer {
    public final RokuService service;

    public StartCastStateTimer(RokuService service) {
        // 10000 ms in total; the 1000 ms ticks do nothing.
        super(10000L, 1000L);
        this.service = service;
    }

    @Override
    public final void onFinish() {
        RokuService service = this.service;
        service.cancelStartCastTimer();
        service.log(" checkForStartStartCastStateTimer ");
        service.setPlayState(MediaControl.PlayStateStatus.Unknown);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
