/*
 * Binder IInterface subtype that adds no methods of its own.
 */
package ads.internal;

import android.os.IInterface;

public interface ServiceInterface extends IInterface
{
}
