/*
 * Base Binder object that registers itself under a descriptor and routes incoming transactions.
 * Codes above the last user code go to Binder's own handling first. User codes are checked against
 * the interface token and then handed to dispatchTransact, which subclasses override to act on
 * them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub4 extends Binder implements IInterface {
    public BinderStub4(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Handles nothing by default and returns false, so the transaction is reported back as not
     * understood.
     */
    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction are handled by Binder itself first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException if the caller wrote a different interface token, before any
            // payload is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply, flags);
    }
}
