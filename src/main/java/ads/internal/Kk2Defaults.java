/*
 * Builds a zm0 seeded with kk2.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.kk2;
import ads_mobile_sdk.zm0;

public final class Kk2Defaults extends zm0
{
    public Kk2Defaults()
    {
        super(kk2.L());
    }
}
