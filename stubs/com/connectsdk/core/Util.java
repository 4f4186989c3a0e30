// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Main-thread posting and one background pool; listeners may be null. */
public final class Util {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "connectsdk-background");
        t.setDaemon(true);
        return t;
    });
    private static Handler handler;

    private Util() {
    }

    public static synchronized void runOnUI(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Connect SDK runs the task in place when called off the main thread; this stub always queues
     * it on the pool.
     */
    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
        if (listener != null) runOnUI(() -> listener.onSuccess(object));
    }

    public static void postError(final ErrorListener listener, final ServiceCommandError error) {
        if (listener != null) runOnUI(() -> listener.onError(error));
    }
}
