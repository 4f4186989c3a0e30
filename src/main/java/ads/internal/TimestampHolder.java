package ads.internal;

import ads_mobile_sdk.mz2;
import ads_mobile_sdk.nz2;

import android.os.SystemClock;

import java.util.WeakHashMap;

public final class TimestampHolder extends ThreadLocal<Object> {
    /** Creates the calling thread's metadata and registers it in the shared per-thread map. */
    @Override
    public final Object initialValue() {
        // Thread CPU time in milliseconds, not wall-clock time.
        mz2 metadata = new mz2(null, SystemClock.currentThreadTimeMillis(), null);
        Thread thread = Thread.currentThread();
        WeakHashMap map = nz2.a;
        // Locked because each thread's first get() writes to this one shared map.
        synchronized (map) {
            map.put(thread, metadata);
        }
        return metadata;
    }
}
