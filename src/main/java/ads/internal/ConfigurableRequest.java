/*
 * Request type that passes its context, delegate, manager, callback and raw query unchanged, and
 * in the same order, to b81, adding nothing else.
 */
package ads.internal;

import ads_mobile_sdk.b81;
import ads_mobile_sdk.ci2;
import ads_mobile_sdk.lp0;
import ads_mobile_sdk.pz2;
import ads_mobile_sdk.uk0;

public final class ConfigurableRequest extends b81
{
    public ConfigurableRequest(ci2 ctx, pz2 requestDelegate, lp0 manager, callbacks.RequestCallback callback, uk0 rawQuery)
    {
        super(ctx, requestDelegate, manager, callback, rawQuery);
    }
}
