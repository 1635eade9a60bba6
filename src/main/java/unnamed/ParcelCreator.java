/*
 * Rebuilds a zzei from a Parcel in the tagged-field layout read through ParcelHelper. Each field
 * starts with an int header whose low 16 bits name the field. The loop reads ids 1 to 6 and 8 into
 * locals and skips any other id until the end position from the object header is reached. Fields
 * that are absent keep their defaults, 1 for the int and null for the rest, and all seven values
 * then go to the constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.internal.location.zzei;

public final class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator() {}

    public ParcelCreator(int i) {}

    @Override
    public final Object[] newArray(int i) {
        return new zzei[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i0 = ParcelHelper.validateObjectHeader(parcel);
        int i = 1;
        zzeg request = null;
        IBinder binderA = null;
        IBinder binderB = null;
        PendingIntent intent = null;
        IBinder binderC = null;
        String str = null;
        while (parcel.dataPosition() < i0) {
            int firstParcel = parcel.readInt();
            // Casting to char keeps only the low 16 bits, so a header whose low 16 bits equal 8
            // selects the string field whatever its upper bits hold.
            char c = (char) firstParcel;
            if (c == 1) {
                i = ParcelHelper.readInt(parcel, firstParcel);
            } else if (c == 2) {
                request = ParcelHelper.createParcelable(parcel, firstParcel, zzeg.CREATOR);
            } else if (c == 3) {
                binderA = ParcelHelper.readIBinder(parcel, firstParcel);
            } else if (c == 4) {
                intent = ParcelHelper.createParcelable(parcel, firstParcel, PendingIntent.CREATOR);
            } else if (c == 5) {
                binderB = ParcelHelper.readIBinder(parcel, firstParcel);
            } else if (c == 6) {
                binderC = ParcelHelper.readIBinder(parcel, firstParcel);
            } else if (c != '\b') {
                ParcelHelper.skipUnknownField(parcel, firstParcel);
            } else {
                str = ParcelHelper.createString(parcel, firstParcel);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, i0);
        return new zzei(i, request, binderA, binderB, intent, binderC, str);
    }
}
