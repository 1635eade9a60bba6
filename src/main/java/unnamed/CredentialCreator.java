/*
 * Parcelable creator that reads a zbf from a parcel holding a string field with id 1 and a boolean
 * field with id 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.zbf;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = ParcelReader.readHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id; unknown ids are skipped, and absent
            // fields keep null and false.
            char fieldId = (char) header;
            if (fieldId == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zbf(str, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zbf[i];
    }
}
