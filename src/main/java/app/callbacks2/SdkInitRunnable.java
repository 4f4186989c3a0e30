/*
 * Runnable that picks one of two static calls by taskType: 0 calls L3_2.N(), and any other value
 * calls InMobiSdk.b(). Neither result is used.
 */
package app.callbacks2;

import com.inmobi.media.L3_2;
import com.inmobi.sdk.InMobiSdk;

public final class SdkInitRunnable implements Runnable {
    public final int taskType;

    public SdkInitRunnable(int taskType) {
        this.taskType = taskType;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                L3_2.N();
                return;
            }
            default: {
                InMobiSdk.b();
                return;
            }
        }
    }
}
