/*
 * Binder stub for my-location button clicks: transaction 1 calls the subclass handler and replies
 * with its boolean result. Any other code returns false, and that reply is left unwritten.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.internal.zzaz;

public abstract class MyLocationButtonClickStub extends BinderStub implements zzaz {
    public MyLocationButtonClickStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only transaction code 1 is handled; returning false leaves other codes to the caller.
        if (i != 1) {
            return false;
        }
        boolean handled = zzb();
        // The reply holds the no-exception header first, then the handler's result encoded as 1
        // for true and 0 for false.
        parcel2.writeNoException();
        int marker = ParcelUtils.initMarker;
        parcel2.writeInt(handled ? 1 : 0);
        return true;
    }
}
