/*
 * Callable whose kind picks the task: kind 0 asks the qn2 in first for a result using the Context
 * in second. Any other kind sends the NetworkRequest in second through the NetworkClient in first
 * via c3_2.a.
 */
package ads.internal;

import ads_mobile_sdk.qn2;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable
{
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallable(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call()
            throws IOException
    {
        switch (this.kind) {
            case 0:
                return ((qn2) this.first).b((Context) this.second);

            default:
                // An IOException from this call propagates out of call() to whoever runs the task.
                return com.inmobi.media.c3_2.a((http.NetworkClient) this.first, (http.NetworkRequest) this.second);
        }
    }
}
