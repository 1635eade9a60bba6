/*
 * Rebuilds an ApiFeatureRequest from a parcel in a tagged-field layout read through ParcelHelper.
 * The object header gives the end position, then one field header is read per field, its low bits
 * pick the field, and fields may come in any order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator
implements Parcelable.Creator {
    public ApiFeatureRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        String secondString = null;
        String firstString = null;
        ArrayList features = null;
        boolean flag = false;
        // Fields absent from the parcel keep their defaults: null for the list and both strings,
        // false for the flag. An unknown field id is skipped, so a parcel carrying extra fields
        // still reads.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so a header of 0x00080003
            // selects field 3; the full header is still passed to each ParcelHelper read.
            switch ((char)header) {
                default: {
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
                }
                case 4: {
                    secondString = ParcelHelper.createString(parcel, header);
                    break;
                }
                case 3: {
                    firstString = ParcelHelper.createString(parcel, header);
                    break;
                }
                case 2: {
                    flag = ParcelHelper.readBoolean(parcel, header);
                    break;
                }
                case 1: {
                    features = ParcelHelper.createTypedList(parcel, header, Feature.CREATOR);
                }
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new ApiFeatureRequest(features, flag, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }

    public ApiFeatureRequestCreator(int unused) {
    }
}
