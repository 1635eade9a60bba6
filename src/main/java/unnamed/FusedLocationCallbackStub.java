/*
 * Receiving side of the fused location provider callback binder, which routes incoming
 * transactions to the zzd and zze handlers that subclasses supply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzr;

public abstract class FusedLocationCallbackStub extends BinderStub implements zzr {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 reads a typed zzl payload, code 2 carries none, and any other code returns false
        // as unhandled.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            zze();
        } else {
            zzl payload = (zzl) ParcelHelper.readTyped(parcel, zzl.CREATOR);
            ParcelHelper.checkRemaining(parcel);
            zzd(payload);
        }
        return true;
    }
}
