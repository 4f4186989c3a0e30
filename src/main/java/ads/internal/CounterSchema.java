/*
 * Final zm0 subclass whose constructor passes s5_2.L() to the superclass and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.zm0;

public final class CounterSchema extends zm0 {
    public CounterSchema() {
        super(ads_mobile_sdk.s5_2.L());
    }
}
