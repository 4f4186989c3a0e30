/*
 * Final request type whose constructor passes its handler, settings, entry and fetch arguments to
 * the superclass unchanged, adding nothing.
 */
package ads.internal;

import ads_mobile_sdk.ik;
import ads_mobile_sdk.o53;
import ads_mobile_sdk.vc0;

public final class CacheFetchRequest extends ik {
    public CacheFetchRequest(callbacks.RequestHandler context, o53 settings, vc0 entry, FetchArguments args) {
        super(context, settings, entry, args);
    }
}
