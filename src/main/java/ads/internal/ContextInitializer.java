/*
 * Suspending initializer that receives an Android context and s6_2 options.
 */
package ads.internal;

import android.content.Context;

public interface ContextInitializer
{
    Object initialize(Context context, ads_mobile_sdk.s6_2 options, coroutine.Continuation continuation);
}
