/*
 * WeakReference subclass whose constructor only passes its referent to the superclass.
 */
package ads.internal;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference
{
    public WeakRef(Object referent)
    {
        super(referent);
    }
}
