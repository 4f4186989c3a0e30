/*
 * Reports a disconnect to the listener of the socket listener's outer service, wrapping the
 * exception in an Error; skipped when no listener is set.
 */
package com.connectsdk.service;

public final class DisconnectErrorRunnable implements Runnable {
    public final TizenBaseService.SocketListener callback;
    public final Exception exception;

    public DisconnectErrorRunnable(TizenBaseService.SocketListener connectionCallback, Exception exception) {
        this.callback = connectionCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.callback.outer.listener != null) {
            // The message is the cause, then ": ", then the message; with no cause and message
            // "reset" it reads "null: reset".
            this.callback.outer.listener.onDisconnect(this.callback.outer, new Error(this.exception.getCause() + ": " + this.exception.getMessage()));
        }
    }
}
