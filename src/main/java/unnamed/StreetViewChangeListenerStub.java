/*
 * Decodes incoming binder calls for the street view panorama change listener interface.
 * Transaction code 1 carries a StreetViewPanoramaLocation, which is unparceled and passed to zzb
 * before a no-exception reply is written. Any other code returns false unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.internal.zzbn;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract class StreetViewChangeListenerStub extends MapsBinderStub implements zzbn {
    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2, int n2) {
        if (n == 1) {
            StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) MapsParcels.createParcelable(parcel, StreetViewPanoramaLocation.CREATOR);
            MapsParcels.enforceNoDataAvail(parcel);
            this.zzb(streetViewPanoramaLocation);
            parcel2.writeNoException();
            return true;
        }
        return false;
    }

    /**
     * Gives the base stub this listener's interface descriptor string.
     */
    public StreetViewChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }
}
