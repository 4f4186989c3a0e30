// Stand-in for a task wrapper under its R8 name in the Adjust package (not in the served adjust-android), as
// app.callbacks2.ArgsRunnable builds it: runs the task and tells the listener of a failure, as
// MultiArgRunnable kind 9 does.
package com.adjust.sdk;

import app.tasks.TaskListener;

public final class f_2 implements Runnable {
    private final Runnable task;
    private final TaskListener listener;

    public f_2(int kind, Runnable task, TaskListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            listener.b(e);
            throw e;
        }
    }
}
