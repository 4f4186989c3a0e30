/*
 * Handles the back-button message by reading the "disabled" parameter and storing its negation in
 * the context's fm0 flag, then returns Unit.
 */
package ads.internal;

import ads_mobile_sdk.fm0;
import ads_mobile_sdk.iq0;
import ads_mobile_sdk.to0;

import java.util.Map;

public final class BackButtonHandler implements GmsgHandler
{
    @Override
    public final to0 getType()
    {
        return to0.GMSG_BACK_BUTTON;
    }

    @Override
    public final Object handle(iq0 context, Map params, coroutine.Continuation continuation)
    {
        String str = (String)params.get("disabled");
        // A missing value, or anything but "true" in any letter case, counts as not disabled; so
        // "TRUE" stores false and "no" stores true.
        boolean disabled = str != null && Boolean.parseBoolean(str);
        ConditionalAction conditionalAction = context.m;
        // The message has no effect when the context holds no action, and any action that is not
        // an fm0 makes the cast throw.
        if (conditionalAction != null) {
            ((fm0) conditionalAction).s.set(!disabled);
        }
        return core.Unit.a;
    }
}
