/*
 * Rebuilds a zzu from a Parcel. It reads the object header, walks the fields until the end
 * position, keeps field 1 as a boolean and skips every other field, then checks the end. If field
 * 1 is missing, the value stays false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzu;

public final class FidoFlagParcelCreator implements Parcelable.Creator {

    public FidoFlagParcelCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelHelper.readHeader(parcel);
        boolean z = false;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // The field id sits in the low 16 bits of the field header, which the char cast keeps.
            if (((char) field) != 1) {
                ParcelHelper.skipUnknownField(parcel, field);
            } else {
                z = ParcelHelper.readBoolean(parcel, field);
            }
        }
        ParcelHelper.finishObject(parcel, header);
        return new zzu(z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzu[size];
    }

    public FidoFlagParcelCreator(int i) {}
}
