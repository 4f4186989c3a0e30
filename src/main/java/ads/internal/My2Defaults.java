/*
 * Builds a zm0 seeded with my2.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.my2;
import ads_mobile_sdk.zm0;

public final class My2Defaults extends zm0
{
    public My2Defaults()
    {
        super(my2.L());
    }
}
