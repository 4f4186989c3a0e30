/*
 * Runnable that holds three untyped slots and casts them by taskType only when run. Type 0 hands
 * target, argument and extra to S0_2.a. Every other value treats target as an ExecutorHolder and
 * submits argument and extra, wrapped together, to that holder's executor.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import com.inmobi.media.S0_2;

import app.tasks.ExecutorHolder;
import app.tasks.TaskListener;

public final class ArgsRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ArgsRunnable(Object target, Object argument, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                Object t = this.target;
                // The casts are checked only here, so a wrongly typed slot fails with
                // ClassCastException inside run(), not when the object is constructed.
                S0_2.a((S0_2) t, (Function0<Object>) this.argument, (Function1<Object, Object>) this.extra);
                return;
            }
            default:
                ExecutorHolder holder = (ExecutorHolder) this.target;
                TaskListener listener = (TaskListener) this.extra;
                Runnable r = (Runnable) this.argument;
                // The runnable and listener are wrapped in f_2 with the constant 6. The holder's
                // executor runs the wrapper, not the thread calling run().
                Runnable task = new com.adjust.sdk.f_2(6, r, listener);
                holder.executor.execute(task);
                return;
        }
    }
}
