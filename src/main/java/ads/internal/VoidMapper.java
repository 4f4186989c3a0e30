/*
 * Mapper that casts its input to Void and converts it through v33.a.
 */
package ads.internal;

import ads_mobile_sdk.v33;

public final class VoidMapper implements mapping.Mapper
{
    @Override
    public final Object apply(Object input)
    {
        return v33.a((Void)input);
    }
}
