/*
 * Runnable whose only job is to call the static L3_2.R() when run.
 */
package app.callbacks2;

import com.inmobi.media.L3_2;

public final class InitRunnable implements Runnable {
    @Override
    public final void run() {
        L3_2.R();
    }
}
