/*
 * Runnable that, by taskType, calls s_2.d() for 0 or InMobiUnifiedIdService.a() for any other
 * value, discarding any result.
 */
package app.callbacks2;

import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class ServiceRunnable implements Runnable {
    public final int taskType;

    public ServiceRunnable(int taskType) {
        this.taskType = taskType;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                com.inmobi.media.s_2.d();
                return;
            }
            default: {
                InMobiUnifiedIdService.a();
                return;
            }
        }
    }
}
