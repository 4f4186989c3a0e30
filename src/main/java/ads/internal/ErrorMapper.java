/*
 * Mapper that casts its input to Throwable and converts it with qn2.a.
 */
package ads.internal;

import ads_mobile_sdk.qn2;

public final class ErrorMapper implements mapping.Mapper
{
    @Override
    public final Object apply(Object input)
    {
        return qn2.a((Throwable)input);
    }
}
