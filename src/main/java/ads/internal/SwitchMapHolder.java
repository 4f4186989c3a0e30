/*
 * Lookup table sized to the count of rw0 constants: entry 2 holds 1 and entry 1 holds 2, and every
 * other entry stays 0.
 */
package ads.internal;

import ads_mobile_sdk.rw0;

public abstract class SwitchMapHolder
{
    public static final int[] $SwitchMap$ads_mobile_sdk$rw0;

    static
    {
        int[] table = new int[rw0.values().length];
        try {
            table[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads_mobile_sdk$rw0 = table;
    }
}
