/*
 * Final request type that adds no state or behaviour of its own: its constructor forwards all
 * fifteen arguments to the superclass unchanged and in the same order.
 */
package ads.internal;

import ads_mobile_sdk.c20;
import ads_mobile_sdk.gt0;
import ads_mobile_sdk.lr;
import ads_mobile_sdk.mf2;
import ads_mobile_sdk.ml2;
import ads_mobile_sdk.o63;
import ads_mobile_sdk.pz2;
import ads_mobile_sdk.wj;
import ads_mobile_sdk.zf;

public final class CacheRequest extends wj {
    /**
     * The argument order must match the superclass constructor; timeoutMillis and type are not
     * range-checked here, so zero or negative values reach the superclass as given.
     */
    public CacheRequest(int type, long timeoutMillis, model.RequestBuilder builder, ads_mobile_sdk.r0_2 context, zf serial, lr fallback, mf2 resourceContext, ml2 session, pz2 resource, c20 environment,
            gt0 resources, o63 classification, String cacheDirectory, RequestExtras extras, callbacks.RequestHandler errorHandler) {
        super(type, timeoutMillis, builder, context, serial, fallback, resourceContext, session, resource, environment, resources, classification, cacheDirectory, extras, errorHandler);
    }
}
