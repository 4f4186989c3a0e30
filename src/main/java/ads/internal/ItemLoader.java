/*
 * Suspending loader: implementers must supply fetch, while fetchDefault ignores its arguments and
 * returns Unit unless overridden.
 */
package ads.internal;

import ads_mobile_sdk.ml2;
import ads_mobile_sdk.sn0;

public interface ItemLoader {
    Object fetch(ml2 request, ads_mobile_sdk.r0_2 options, response.AdResponseInfo info,
                 coroutine.Continuation continuation);

    default Object fetchDefault(sn0 source,
                                response.AdResponseInfo info, coroutine.Continuation continuation) {
        return core.Unit.a;
    }
}
