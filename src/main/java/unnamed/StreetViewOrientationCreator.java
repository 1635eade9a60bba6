/*
 * Rebuilds a StreetViewPanoramaOrientation from a parcel by reading tagged fields up to the
 * object's end position. Field ids 2 and 3 supply the first and second float arguments. Any other
 * field is skipped, and a field that is absent leaves its value at 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewOrientationCreator implements Parcelable.Creator {
    public StreetViewOrientationCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        float f = 0.0f;
        float f2 = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    f = ParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    f2 = ParcelReader.readFloat(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaOrientation(f, f2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
        return new StreetViewPanoramaOrientation[i];
    }

    public StreetViewOrientationCreator(int i) {
    }
}
