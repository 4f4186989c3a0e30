/*
 * Builds a zm0 seeded with rl.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.rl;
import ads_mobile_sdk.zm0;

public final class DefaultRlSettings extends zm0
{
    public DefaultRlSettings()
    {
        super(rl.L());
    }
}
