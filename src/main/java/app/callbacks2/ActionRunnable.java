/*
 * Runnable that makes one of two static calls chosen by taskType: 0 calls Cb.c(), and any other
 * value calls te.f().
 */
package app.callbacks2;

import com.inmobi.media.Cb;
import com.inmobi.media.te;

public final class ActionRunnable implements Runnable {
    public final int taskType;

    public ActionRunnable(int taskType) {
        this.taskType = taskType;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                Cb.c();
                return;
            }
            default: {
                te.f();
                return;
            }
        }
    }
}
