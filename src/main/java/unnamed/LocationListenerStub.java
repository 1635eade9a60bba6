/*
 * Binder stub for the location listener interface: incoming transactions are decoded here and
 * forwarded to the abstract zzd and zze methods. asInterface returns the local object when the
 * binder belongs to this process, and otherwise wraps the binder in a LocationListenerProxy.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.zzz;

public abstract class LocationListenerStub extends BaseBinderStub implements zzz {
    public LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public static zzz asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        return queryLocalInterface instanceof zzz ? (zzz) queryLocalInterface : new LocationListenerProxy(iBinder);
    }

    @Override // unnamed.BaseBinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            // Transaction code 1 carries a Location; enforceNoDataAvail runs before delivery, so
            // zzd receives the location only after the parcel has been checked.
            Location location = (Location) ParcelHelper.createParcelable(parcel, Location.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            zzd(location);
        } else {
            // Code 2 has no payload; any other code returns false to report it as unhandled.
            if (i != 2) {
                return false;
            }
            zze();
        }
        return true;
    }
}
