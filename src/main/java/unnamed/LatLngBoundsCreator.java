package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Creates LatLngBounds from Parcels.
 */
public final class LatLngBoundsCreator implements android.os.Parcelable.Creator {

    public LatLngBoundsCreator() {}

    public LatLngBoundsCreator(int i) {}

    /**
     * Creates a LatLngBounds instance from given Parcel.
     *
     * @param parcel The Parcel instance.
     *
     * @return The LatLngBounds instance created from the parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.i0(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    latLng = ParcelHelper.C(parcel, header, LatLng.CREATOR);
                    break;
                case '\u0003':
                    latLng2 = ParcelHelper.C(parcel, header, LatLng.CREATOR);
                    break;
                default:
                    ParcelHelper.h0(parcel, header);
            }
        }

        ParcelHelper.N(parcel, end);
        return new LatLngBounds(latLng, latLng2);
    }

    /**
     * Creates a new array of LatLngBounds.
     *
     * @param size Number of elements in the array.
     *
     * @return The new array.
     */
    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
