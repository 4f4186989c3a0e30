/*
 * Binder proxy that hands the remote IBinder and descriptor to ck and marks itself as a
 * ServiceInterface.
 */
package ads.internal;

import ads_mobile_sdk.ck;

import android.os.IBinder;

public final class BinderProxy extends ck implements ServiceInterface
{
    public BinderProxy(IBinder impl, String descriptor)
    {
        super(impl, descriptor);
    }
}
