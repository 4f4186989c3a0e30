package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import device.MainThreadExecutor;

import app.connect.PlaybackManager;

/**
 * Routes a command result by id: for id 0, target is cast to VizioCallback and receives both
 * success and error posts, while any other id ignores errors and, on success, posts a
 * MultiKindRunnable built from target as a String to the main thread.
 */
public final class DispatchResponseListener implements ResponseListener {
    public final int id;
    public final Object target;

    public DispatchResponseListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    private final void handleError(ServiceCommandError error) {
    }

    @Override
    public final void onError(ServiceCommandError error) {
        if (this.id != 0) {
            return;
        }
        Util.postError((VizioCallback) this.target, error);
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.id) {
            case 0:
                Util.postSuccess((VizioCallback) this.target, obj);
                return;
            default:
                PlaybackManager playbackManager = PlaybackManager.INSTANCE;
                // On this path target must be a String, or the cast throws ClassCastException.
                MainThreadExecutor.post(new androidx.activity.MultiKindRunnable((String) this.target, 10));
                return;
        }
    }
}
