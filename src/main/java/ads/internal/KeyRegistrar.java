/*
 * Callback interface that receives k91 values through its single registerKey method.
 */
package ads.internal;

import ads_mobile_sdk.k91;

public interface KeyRegistrar
{
    void registerKey(k91 value);
}
