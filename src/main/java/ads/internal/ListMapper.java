/*
 * Mapper that casts its input to a List and converts it through v33.a.
 */
package ads.internal;

import ads_mobile_sdk.v33;

import java.util.List;

public final class ListMapper implements mapping.Mapper
{
    @Override
    public final Object apply(Object obj)
    {
        return v33.a((List)obj);
    }
}
