/*
 * Parcelable creator that reads an int, a string and a PendingIntent from tagged parcel fields 1
 * to 3 and builds a zzbb from them; newArray allocates a zzbb array.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzbb;

public final class PendingIntentCreator implements Parcelable.Creator {

    public PendingIntentCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelHelper.readHeader(parcel);
        int i = 0;
        String str = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < header) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag int as the field id; ids other than 1
            // to 3 are skipped.
            switch ((char) readInt) {
                case 1:
                    i = ParcelHelper.readInteger(parcel, readInt);
                    break;
                case 2:
                    str = ParcelHelper.readString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = ParcelHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, header);
        // Fields absent from the parcel keep their defaults: 0 for the int and null for the string
        // and the intent.
        return new zzbb(i, str, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbb[i];
    }

    public PendingIntentCreator(int i) {}
}
