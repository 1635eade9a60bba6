/*
 * Rebuilds a ConnectionResult from a Parcel by reading tagged fields up to the end position that
 * validateObjectHeader returns. The values it collects are passed to the ConnectionResult
 * constructor. newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
    public ConnectionResultCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.validateObjectHeader(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        Integer num = null;
        // Fields missing from the parcel keep these defaults: 0 for both ints and null for the
        // intent, string and Integer.
        int i = 0;
        int i2 = 0;
        // Each field starts with an int header whose low 16 bits, taken by the char cast, are the
        // field id. Ids other than 1 to 5 are skipped, so extra fields do not stop the read.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i2 = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 2:
                    i = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) ParcelHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = ParcelHelper.readString(parcel, readInt);
                    break;
                case 5:
                    num = ParcelHelper.readIntegerObject(parcel, readInt);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        // Field 1 is the first constructor argument and field 2 the second, the reverse of the
        // order of the local variables.
        return new ConnectionResult(i2, i, pendingIntent, str, num);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }

    /**
     * The int argument is ignored; this builds the same object as the no-argument constructor.
     */
    public ConnectionResultCreator(int i) {}
}
