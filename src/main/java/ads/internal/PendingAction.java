package ads.internal;

import ads_mobile_sdk.je;
import ads_mobile_sdk.pd1;
import ads_mobile_sdk.wg2;

/**
 * Deferred call whose kind picks the handler: kind 0 passes the target and argument to je.a, and
 * any other kind passes them to wg2.a.
 */
public final class PendingAction implements Executable
{
    public final int kind;
    public final pd1 target;
    public final Handler2 argument;

    public PendingAction(pd1 callback, Handler2 result, int kind)
    {
        this.kind = kind;
        this.target = callback;
        this.argument = result;
    }

    @Override
    public final void execute()
    {
        switch (this.kind) {
            case 0:
                // The argument must be a je for kind 0 and a wg2 otherwise, or the cast throws
                // ClassCastException.
                je.a(this.target, (je) this.argument);
                return;
            default:
                wg2.a(this.target, (wg2) this.argument);
                return;
        }
    }
}
