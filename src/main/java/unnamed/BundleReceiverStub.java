/*
 * Binder stub for the measurement IBundleReceiver interface: transaction code 1 is read as one
 * Bundle and handed to zza, and any other code is refused by returning false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzdq;

public abstract class BundleReceiverStub extends BinderStub implements zzdq {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override // unnamed.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Transaction 1 carries a single Bundle
        if (i != 1) {
            return false;
        }
        Bundle bundle = ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
        // Runs before zza, so the callback only sees the Bundle once the whole incoming parcel has
        // been checked.
        ParcelUtil.enforceFullyRead(parcel);
        zza(bundle);
        // Written only after zza returns, so if zza throws, no success header reaches the reply
        // parcel.
        parcel2.writeNoException();
        return true;
    }
}
