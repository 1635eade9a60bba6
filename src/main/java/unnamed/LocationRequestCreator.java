/*
 * Rebuilds a location object from a field-tagged parcel: the header gives the end position, each
 * field is read by its id until that position, and unknown ids are skipped. Missing fields keep
 * their defaults, 1 for the two ints and -1 for the two longs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.zzal;

public final class LocationRequestCreator implements Parcelable.Creator {
    public LocationRequestCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = ParcelHelper.validateObjectHeader(parcel);
        long value3 = -1;
        long value4 = -1;
        int value1 = 1;
        int value2 = 1;
        while (parcel.dataPosition() < endPos) {
            int headr = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; the full header
            // still goes to the read helpers.
            char field = (char) headr;
            if (field != 1) {
                if (field == 2) {
                    value2 = ParcelHelper.readInt(parcel, headr);
                } else if (field == 3) {
                    value3 = ParcelHelper.readLong(parcel, headr);
                } else if (field != 4) {
                    ParcelHelper.skipUnknownField(parcel, headr);
                } else {
                    value4 = ParcelHelper.readLong(parcel, headr);
                }
            } else {
                value1 = ParcelHelper.readInt(parcel, headr);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, endPos);
        return new zzal(value1, value2, value3, value4);
    }
    @Override
    public final Object[] newArray(int i) {
        return new zzal[i];
    }

    public LocationRequestCreator(int i) {}
}
