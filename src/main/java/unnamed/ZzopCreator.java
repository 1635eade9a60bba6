/*
 * Rebuilds a zzop from a Parcel, reading fields until the position returned by readHeader, keeping
 * field 1 as an Integer list and skipping every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzop;

import java.util.ArrayList;

public final class ZzopCreator implements Parcelable.Creator {

    public ZzopCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int object = ParcelHelper.readHeader(parcel);
        ArrayList<Integer> eventCodes = null;
        while (parcel.dataPosition() < object) {
            int ID = parcel.readInt();
            // The char cast keeps only the low 16 bits of the field header. If field 1 is absent
            // the list stays null, and if it repeats, the last copy wins.
            if ((char) ID != 1) {
                ParcelHelper.skipField(parcel, ID);
            } else {
                eventCodes = ParcelHelper.readIntegerList(parcel, ID);
            }
        }
        ParcelHelper.finishHeader(parcel, object);
        return new zzop(eventCodes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzop[size];
    }

    public ZzopCreator(int i) {}
}
