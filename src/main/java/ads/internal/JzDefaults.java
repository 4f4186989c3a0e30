/*
 * Builds a zm0 seeded with jz.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.jz;
import ads_mobile_sdk.zm0;

public final class JzDefaults extends zm0
{
    public JzDefaults()
    {
        super(jz.L());
    }
}
