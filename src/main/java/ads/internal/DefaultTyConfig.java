/*
 * Builds a zm0 seeded with ty.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.ty;
import ads_mobile_sdk.zm0;

public final class DefaultTyConfig extends zm0
{
    public DefaultTyConfig()
    {
        super(ty.L());
    }
}
