/*
 * Builds a zm0 seeded with pl.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.pl;
import ads_mobile_sdk.zm0;

public final class PlDefaults extends zm0
{
    public PlDefaults()
    {
        super(pl.L());
    }
}
