/*
 * Rebuilds a zzad from a Parcel. It reads the object header to learn where the object ends, walks
 * each field header up to that point, keeps the boolean from field 1 and skips every other field,
 * then checks that reading stopped exactly at the end before building the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzad;

public final class BoolResultCreator implements Parcelable.Creator {
    public BoolResultCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, which is the field number
            // compared with 1; if field 1 appears twice, the last value wins.
            if (((char) header) != 1) {
                ParcelHelper.skipUnknownField(parcel, header);
            } else {
                z = ParcelHelper.readBoolean(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new zzad(z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzad[i];
    }

    public BoolResultCreator(int i) {}
}
