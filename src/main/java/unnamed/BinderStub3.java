/*
 * Extends Binder and implements IInterface, supplying its own final overrides of onTransact, which
 * receives incoming transactions, and asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderStub3 extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        throw null;
    }
}
