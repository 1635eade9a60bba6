/*
 * Rebuilds a zzt from a Parcel in a header-tagged field layout. The header yields the end
 * position, and the low 16 bits of each field header select the field: 1 is a string, 2 a binder,
 * and 3 and 4 are booleans. Unknown ids are skipped. Fields that are absent keep their defaults of
 * null or false, and ensureAtEnd checks that reading stopped exactly at the end position.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzt;

public final class ServiceInfoCreator implements Parcelable.Creator {
    public ServiceInfoCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        String str = null;
        IBinder iBinder = null;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            switch ((char) i) {
                case 1:
                    str = ParcelHelper.readString(parcel, i);
                    break;
                case 2:
                    iBinder = ParcelHelper.readBinder(parcel, i);
                    break;
                case 3:
                    z = ParcelHelper.readBoolean(parcel, i);
                    break;
                case 4:
                    z2 = ParcelHelper.readBoolean(parcel, i);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, i);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new zzt(str, iBinder, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzt[i];
    }

    public ServiceInfoCreator(int i) {}
}
