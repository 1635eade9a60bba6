package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteInterfaceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public RemoteInterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token is written first so the receiver can check the interface descriptor.
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * data is always recycled. The reply is recycled only on RuntimeException; otherwise it is
     * returned and the caller must recycle it.
     */
    public final Parcel transactAndRead(int code, Parcel data) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(code, data, obtain, 0);
                // Rethrows any exception the remote side reported.
                obtain.readException();
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return obtain;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void transactAndDiscard(int code, Parcel data) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(code, data, obtain, 0);
                obtain.readException();
            } finally {
                // Both parcels are recycled whether or not the call fails.
                data.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the return type lets callers write throw.
        throw (T) thrown;
    }
}
