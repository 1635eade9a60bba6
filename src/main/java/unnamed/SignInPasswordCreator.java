/*
 * Rebuilds a SignInPassword by reading header-delimited fields up to the end given by the object
 * header, then checking the position and building from whatever was found.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        String id = null;
        String password = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field 1 is the id and field 2 the password, taken from the header's low 16 bits;
            // other ids are skipped, and a missing field stays null.
            char c = (char) header;
            if (c == 1) {
                id = ParcelHelper.createString(parcel, header);
            } else if (c != 2) {
                ParcelHelper.skipUnknownField(parcel, header);
            } else {
                password = ParcelHelper.createString(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new SignInPassword(id, password);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInPassword[i];
    }
}
