/*
 * Builds a zm0 seeded with ho0.T(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.ho0;
import ads_mobile_sdk.zm0;

public final class HoDefaults extends zm0
{
    public HoDefaults()
    {
        super(ho0.T());
    }
}
