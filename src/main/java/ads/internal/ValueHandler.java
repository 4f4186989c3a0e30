/*
 * Handler that maps a value plus r71 options to a result object.
 */
package ads.internal;

import ads_mobile_sdk.r71;

public interface ValueHandler
{
    Object handle(Object value, r71 options);
}
