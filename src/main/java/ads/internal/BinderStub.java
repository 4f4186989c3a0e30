/*
 * Service-side base for a Binder interface: the constructor registers the object under its
 * descriptor, and onTransact checks each incoming call before handing it to the subclass's
 * dispatchTransaction.
 */
package ads.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface
{
    public BinderStub(String descriptor)
    {
        attachInterface(this, descriptor);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        // Codes above LAST_CALL_TRANSACTION are system transactions; Binder answers the ones it
        // knows, and any others still reach dispatchTransaction without a descriptor check.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User calls must carry this interface's descriptor token, or enforceInterface throws
            // SecurityException.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }
}
