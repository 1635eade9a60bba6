/*
 * Rebuilds a zzog from a Parcel by walking fields up to the end position the object header gives.
 * Field 1 is a string, 2 a long and 3 an int, and any other id is skipped. Absent fields keep the
 * defaults null, 0 and 0, and a repeated field overwrites the earlier value. The constructor takes
 * string, long, then int, which differs from field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzog;

public final class TaggedEventCreator implements Parcelable.Creator {
    public TaggedEventCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        String stringValue = null;
        int intValue = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    stringValue = ParcelHelper.createString(parcel, header);
                    break;
                case 2:
                    longValue = ParcelHelper.readLong(parcel, header);
                    break;
                case 3:
                    intValue = ParcelHelper.readInt(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the end position the header announced.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new zzog(stringValue, longValue, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzog[i];
    }

    public TaggedEventCreator(int i) {}
}
