/*
 * Rebuilds a zzs object from a Parcel. It reads field 1 as an int and fields 2 to 6 as string
 * lists, and skips unknown ids. Fields that never appear stay 0 or null. ensureAtEnd then checks
 * that reading stopped at the end offset taken from the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzs;

import java.util.ArrayList;

public final class StringListsCreator implements Parcelable.Creator {
    public StringListsCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateHeader(parcel);
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        ArrayList arrayList3 = null;
        ArrayList arrayList4 = null;
        ArrayList arrayList5 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits, the same as masking with 0xffff.
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelHelper.readInt(parcel, readInt);
            } else if (c == 2) {
                arrayList = ParcelHelper.readStringList(parcel, readInt);
            } else if (c == 3) {
                arrayList2 = ParcelHelper.readStringList(parcel, readInt);
            } else if (c == 4) {
                arrayList3 = ParcelHelper.readStringList(parcel, readInt);
            } else if (c == 5) {
                arrayList4 = ParcelHelper.readStringList(parcel, readInt);
            } else if (c != 6) {
                ParcelHelper.skipField(parcel, readInt);
            } else {
                arrayList5 = ParcelHelper.readStringList(parcel, readInt);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new zzs(i, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }

    public StringListsCreator(int i) {}
}
