/*
 * Rebuilds a zzw object from a Parcel by walking its tagged fields up to the end offset given by
 * the object header. Each known field is stored in a local, and its id is added to a set of
 * present ids that goes to the zzw constructor with the values. Unknown ids are skipped, and the
 * read must finish exactly at the end offset or a ParseException is thrown.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import java.util.HashSet;

public final class AccountTransferCreator implements Parcelable.Creator {
    public AccountTransferCreator() {
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array whose slots all start null.
        return new zzw[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        int i = 0;
        String str = null;
        byte[] bytes = null;
        PendingIntent pendingIntent = null;
        DeviceMetaData deviceMetaData = null;
        // Stays 0, like i, when its field is absent; the id set records whether the field was
        // actually read.
        int status = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int, so a header whose low bits are 4
            // reads the byte array. A repeated id overwrites the earlier value, while the set
            // keeps a single entry for it.
            switch ((char) readInt) {
                case 1:
                    i = ParcelHelper.readInt(parcel, readInt);
                    hashSet.add(1);
                    break;
                case 2:
                    str = ParcelHelper.createString(parcel, readInt);
                    hashSet.add(2);
                    break;
                case 3:
                    status = ParcelHelper.readInt(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    bytes = ParcelHelper.createByteArray(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    pendingIntent = ParcelHelper.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    hashSet.add(5);
                    break;
                case 6:
                    deviceMetaData = ParcelHelper.createParcelable(parcel, readInt, DeviceMetaData.CREATOR);
                    hashSet.add(6);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new zzw(hashSet, i, str, status, bytes, pendingIntent, deviceMetaData);
        }
        throw new ParcelHelper.ParseException(ColorResolversKt.appendInt(end, "Overread allowed size end="), parcel);
    }

    public AccountTransferCreator(int i) {
    }
}
