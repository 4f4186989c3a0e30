/*
 * Action whose default evaluate ignores its arguments and returns Unit.
 */
package ads.internal;

import ads_mobile_sdk.ma0;

public interface ConditionalAction
{
    default Object evaluate(boolean flag, ma0 context)
    {
        return core.Unit.a;
    }
}
