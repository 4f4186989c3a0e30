/*
 * Mapper that casts its input to t33 and converts it through v33.a.
 */
package ads.internal;

import ads_mobile_sdk.t33;
import ads_mobile_sdk.v33;

public final class ResultMapper implements mapping.Mapper
{
    @Override
    public final Object apply(Object input)
    {
        return v33.a((t33)input);
    }
}
