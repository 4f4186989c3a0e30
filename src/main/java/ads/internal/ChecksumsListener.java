/*
 * Adapts the platform checksum callback to a future: each onChecksumsReady call hands the
 * delivered list, together with the stored resolver, to wd.a.
 */
package ads.internal;

import ads_mobile_sdk.wd;

import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumsListener implements PackageManager.OnChecksumsReadyListener
{
    public final futures.FutureAdapter.Resolver callback;

    public ChecksumsListener(futures.FutureAdapter.Resolver callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onChecksumsReady(List checksums)
    {
        wd.a(callback, checksums);
    }
}
