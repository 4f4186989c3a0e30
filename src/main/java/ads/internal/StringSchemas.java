/*
 * Holds one oc1 built at class load, using d83.STRING twice and an empty string.
 */
package ads.internal;

import ads_mobile_sdk.d83;
import ads_mobile_sdk.oc1;

public abstract class StringSchemas {
    public static final oc1 STRING_SCHEMA;

    static {
        WireType stringType = d83.STRING;
        STRING_SCHEMA = new oc1(stringType, stringType, "");
    }
}
