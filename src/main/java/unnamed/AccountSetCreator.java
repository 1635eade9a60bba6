/*
 * Rebuilds a zzu object from a Parcel. It first reads the object header to get the end offset,
 * then reads tagged fields until that offset: an int, a zzw parcelable and three strings. Each
 * field id that appears is added to a set, which goes into the zzu constructor with the values.
 * Unknown ids are skipped, so extra fields do not stop parsing. At the end the read position must
 * sit exactly on the end offset, or a parse exception is thrown.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import java.util.HashSet;

public final class AccountSetCreator implements Parcelable.Creator {
    public AccountSetCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateHeader(parcel);
        // Records which of ids 1 to 5 were present; absent fields keep their defaults of 0 or
        // null.
        HashSet hashSet = new HashSet();
        int i = 0;
        zzw info = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the field, but each reader gets the full
            // header int.
            switch ('\uffff' & readInt) {
                case 1:
                    i = ParcelHelper.readInt(parcel, readInt);
                    hashSet.add(1);
                    break;
                case 2:
                    info = ParcelHelper.readParcelable(parcel, readInt, zzw.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    str = ParcelHelper.readString(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    str2 = ParcelHelper.readString(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    str3 = ParcelHelper.readString(parcel, readInt);
                    hashSet.add(5);
                    break;
                default:
                    ParcelHelper.skipField(parcel, readInt);
                    break;
            }
        }
        // A position past the end means some field read more bytes than the header allowed.
        if (parcel.dataPosition() == end) {
            return new zzu(hashSet, i, info, str, str2, str3);
        }
        throw new ParcelHelper.ParseException(ColorResolversKt.concat(end, "Overread allowed size end="), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzu[i];
    }

    public AccountSetCreator(int i) {}
}
