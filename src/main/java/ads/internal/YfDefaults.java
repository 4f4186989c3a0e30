/*
 * Builds a zm0 seeded with yf.M(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.yf;
import ads_mobile_sdk.zm0;

public final class YfDefaults extends zm0
{
    public YfDefaults()
    {
        super(yf.M());
    }
}
