/*
 * zm0 builder over an f91 message whose addEntry appends e91 values to the message's list field.
 */
package ads.internal;

import ads_mobile_sdk.e91;
import ads_mobile_sdk.f91;
import ads_mobile_sdk.zm0;

public final class ListAppender extends zm0
{
    public ListAppender()
    {
        super(f91.L());
    }

    public final void addEntry(e91 value)
    {
        b();
        f91 message = (f91) this.b;
        message.getClass();
        ProtoList list = f91.q(message);
        // When the list's a flag is false, the message first receives a mutable copy, and the add
        // goes to whatever list q returns after that.
        if (!((ads_mobile_sdk.j_2) list).a) {
            f91.r(message, ProtoMessages.mutableCopy(list));
        }
        f91.q(message).add(value);
    }
}
