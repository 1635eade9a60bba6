package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub4 extends Binder implements IInterface {
    public BinderStub4(String str) {
        attachInterface(this, str);
    }

    /**
     * Subclasses handle their transaction codes here. Returning false reports the code as unknown.
     */
    public boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the last user transaction are handled by Binder itself first
        if (i > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Ordinary codes must carry this interface's descriptor, and enforceInterface throws
            // SecurityException when they don't.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(i, parcel, parcel2, i2);
    }
}
