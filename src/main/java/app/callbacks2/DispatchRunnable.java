/*
 * Holds a target, a payload and an extra as plain Objects and casts them, when run, to the types
 * the chosen case needs. Case 0 passes a ViewGroup and a Bf to A2_2.a. Case 1 passes two strings
 * to v6_2.b. Any other value submits payload, wrapped with the listener, to the ExecutorHolder's
 * executor.
 */
package app.callbacks2;

import android.view.ViewGroup;

import com.inmobi.media.A2_2;
import com.inmobi.media.Bf;
import com.inmobi.media.v6_2;

import app.tasks.ExecutorHolder;
import app.tasks.TaskListener;

import app.dispatch.MultiArgRunnable;

// Runs one of several tasks chosen by taskType.
public final class DispatchRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Callers must pair taskType with matching argument types, because nothing is checked until
     * run() applies the casts.
     */
    public DispatchRunnable(Object target, Object payload, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                A2_2.a((A2_2) this.target, (ViewGroup) this.payload, (Bf) this.extra);
                return;
            }
            case 1: {
                v6_2.b((v6_2) this.target, (String) this.payload, (String) this.extra);
                return;
            }
            default: {
                ExecutorHolder holder = (ExecutorHolder) this.target;
                TaskListener listener = (TaskListener) this.extra;
                Runnable r = (Runnable) this.payload;
                // MultiArgRunnable is built with the constant 9 and carries both the runnable and
                // the listener. The executor, not the calling thread, runs it.
                Runnable task = new MultiArgRunnable(9, r, listener);


                holder.executor.execute(task);
                return;
            }
        }
    }
}
