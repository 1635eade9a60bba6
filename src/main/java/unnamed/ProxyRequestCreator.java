/*
 * Rebuilds a ProxyRequest from a Parcel. It first reads a header that gives the position where the
 * object's data ends, then reads tagged fields until it reaches that position, keeping each field
 * by its id. Last, it checks that reading stopped exactly at the end. Fields that never appear
 * keep their zero or null defaults.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class ProxyRequestCreator implements Parcelable.Creator {
    public ProxyRequestCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long longValue = 0;
        byte[] bytes = null;
        String string = null;
        Bundle bundle = null;
        int version = 0;
        int intValue = 0;
        int end = ParcelReader.validateHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of each header, taken by the char cast, name the field. Ids 1
            // to 5 and 1000 are read, and a repeated id overwrites the earlier value. Any other id
            // is skipped using its header, so unknown fields don't stop parsing.
            switch ((char) header) {
                case 1:
                    string = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    intValue = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    longValue = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    bytes = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 1000:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ProxyRequest(version, string, intValue, longValue, bytes, bundle);
    }

    /**
     * The new array has the given size and holds only nulls.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ProxyRequest[size];
    }

    public ProxyRequestCreator(int i) {}
}
