/*
 * Builds a zm0 seeded with aa1.L(), adding no state or behaviour of its own.
 */
package ads.internal;

import ads_mobile_sdk.aa1;
import ads_mobile_sdk.zm0;

public final class AaDefaults extends zm0
{
    public AaDefaults()
    {
        super(aa1.L());
    }
}
