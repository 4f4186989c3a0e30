/*
 * Request type that passes its method name, request, data, delegate, Optional, listener,
 * dispatchers, object getter, assistant and processor unchanged, and in order, to yj.
 */
package ads.internal;

import ads_mobile_sdk.g12;
import ads_mobile_sdk.ib0;
import ads_mobile_sdk.lr;
import ads_mobile_sdk.oj2;
import ads_mobile_sdk.pz2;
import ads_mobile_sdk.yj;

import java.util.Optional;

public final class OptionalRequest extends yj
{
    public OptionalRequest(String method, ads_mobile_sdk.r0_2 request, lr data, pz2 requestDelegate, Optional optional, ads_mobile_sdk.o1_2 listener, ib0 dispatchers, ObjectGetter divkitObjectGetter, g12 assistant, oj2 processor)
    {
        super(method, request, data, requestDelegate, optional, listener, dispatchers, divkitObjectGetter, assistant, processor);
    }
}
