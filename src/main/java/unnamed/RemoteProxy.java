/*
 * Callers use obtainParcel to get a data parcel stamped with the interface descriptor, write their
 * arguments, and pass it to one of the transact methods. Both transact methods recycle the data
 * parcel, so the caller must not touch it afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder interface proxies.
 */
public class RemoteProxy implements IInterface {

  private final IBinder binder;
  private final String descriptor;

  public RemoteProxy(IBinder remote, String descriptor) {
    this.binder = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  public final Parcel obtainParcel() {
    Parcel parcel = Parcel.obtain();
    // The interface token lets the receiving side check that the call targets the expected
    // interface.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public final void transactAndReadException(int transactionCode, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(transactionCode, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      reply.readException();
    } catch (RemoteException e) {
      // Rethrown unchanged without declaring it.
      throw RemoteProxy.<RuntimeException>sneakyThrow(e);
    } finally {
      // Both parcels are recycled on success and on failure.
      data.recycle();
      reply.recycle();
    }
  }

  public final void transactOneway(int transactionCode, Parcel data) throws RemoteException {
    //  IBinder#FLAG_ONEWAY (1): this is a one-way call: async, no return

    try {
      // No reply parcel is passed because a one-way call returns immediately without results.
      binder.transact(transactionCode, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
