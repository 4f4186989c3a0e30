/*
 * Runnable that makes a single static call, D5_2.c(), each time it runs.
 */
package app.callbacks2;

import com.inmobi.media.D5_2;

public final class StaticInvokeRunnable implements Runnable {
    @Override
    public final void run() {
        D5_2.c();
    }
}
