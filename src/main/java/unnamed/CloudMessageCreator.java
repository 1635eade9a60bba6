/*
 * Rebuilds a CloudMessage from a Parcel laid out as a header plus tagged fields. createFromParcel
 * takes the data end from the header and reads field headers until it reaches that end. The Intent
 * under field id 1 is kept, every other field is skipped, and the final position is checked before
 * the message is built.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;

public final class CloudMessageCreator implements Parcelable.Creator {
    public CloudMessageCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Returns the position where this object's data stops, which bounds the field loop below.
        int dataEnd = ParcelHelper.validateObjectHeader(parcel);
        Intent intentPrivate = null;
        while (parcel.dataPosition() < dataEnd) {
            int field = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id; the full int
            // is still passed on so the helpers can read the field's size.
            switch ((char) field) {
                case 1:
                    // If field 1 appears more than once, the last copy wins; if it never appears,
                    // the message gets a null Intent.
                    intentPrivate = ParcelHelper.createParcelable(parcel, field, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so data carrying extra fields still parses.
                    ParcelHelper.skipUnknownField(parcel, field);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, dataEnd);

        return new CloudMessage(intentPrivate);
    }

    @Override
    public final Object[] newArray(int length) {
        return new CloudMessage[length];
    }

    public CloudMessageCreator(int variant) {}

}
