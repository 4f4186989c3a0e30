package ads.internal;

import ads_mobile_sdk.pz0;
import ads_mobile_sdk.rs;
import ads_mobile_sdk.ts;
import ads_mobile_sdk.uz0;
import ads_mobile_sdk.zm0;

import java.util.ArrayList;

/**
 * zm0 builder over a ts message: it collects the int value of each rs item into the message's list
 * field, and build wraps that list in a uz0.
 */
public final class ListBuilder extends zm0
{
    public ListBuilder()
    {
        super(ts.L());
    }

    public final void addItem(rs item)
    {
        // Both add methods call b() before touching this.b, while build does not call it.
        b();
        ts message = (ts) this.b;
        message.getClass();
        WritableList list = ts.q(message);
        if (!((ads_mobile_sdk.j_2) list).a) {
            // replace the immutable list with a mutable copy of doubled capacity
            pz0 intList = (pz0) list;
            // For example, with c_4 at 5 the replacement is created through a(10).
            ts.r(message, intList.a(intList.c_4 * 2));
        }
        WritableList current = ts.q(message);
        int value = item.a();
        ((pz0) current).b(value);
    }

    public final void addAll(ArrayList items)
    {
        b();
        ts message = (ts) this.b;
        WritableList list = ts.q(message);
        if (!((ads_mobile_sdk.j_2) list).a) {
            pz0 intList = (pz0) list;
            ts.r(message, intList.a(intList.c_4 * 2));
        }
        // The writable check runs once before the loop, so even an empty items list can swap in
        // the copy, and a null element throws when a() is called on it.
        for (rs item : (ArrayList<rs>) items) {
            WritableList current = ts.q(message);
            int value = item.a();
            ((pz0) current).b(value);
        }
    }

    public final uz0 build()
    {
        ts message = (ts) this.b;
        message.getClass();
        return new uz0(ts.q(message), ts.M());
    }
}
