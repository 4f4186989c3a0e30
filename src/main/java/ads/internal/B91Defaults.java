/*
 * Builds a zm0 seeded with b91.L(), adding no state of its own.
 */
package ads.internal;

import ads_mobile_sdk.b91;
import ads_mobile_sdk.zm0;

public final class B91Defaults extends zm0
{
    public B91Defaults()
    {
        super(b91.L());
    }
}
