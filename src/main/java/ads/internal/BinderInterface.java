/*
 * Empty IInterface subtype, so an implementer need supply only asBinder from IInterface.
 */
package ads.internal;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
