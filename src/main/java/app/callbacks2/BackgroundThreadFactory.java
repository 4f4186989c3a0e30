/*
 * ThreadFactory that hands each runnable to O4_2.a and returns the thread that call builds.
 */
package app.callbacks2;

import com.inmobi.media.O4_2;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return O4_2.a(r);
    }
}
