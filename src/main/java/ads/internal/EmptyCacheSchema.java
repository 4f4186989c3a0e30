/*
 * Final zm0 subclass that hands ky2.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.ky2;
import ads_mobile_sdk.zm0;

public final class EmptyCacheSchema extends zm0 {
    public EmptyCacheSchema() {
        super(ky2.L());
    }
}
