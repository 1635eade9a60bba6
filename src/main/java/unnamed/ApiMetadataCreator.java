/*
 * Reads ApiMetadata from a Parcel: field 1 is a ComplianceOptions parcelable, field 2 is a
 * boolean, and any other field id is skipped until the header's end offset is reached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ApiMetadataCreator implements Parcelable.Creator {
    public ApiMetadataCreator() {
    }

    /**
     * Static, so callers can parse without a creator instance; createFromParcel delegates here.
     * Absent fields leave the options null and the flag false.
     */
    public static ApiMetadata readApiMetadata(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        ComplianceOptions complianceOptions = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    complianceOptions = ParcelHelper.createParcelable(parcel, readInt, ComplianceOptions.CREATOR);
                    break;
                case 2:
                    z = ParcelHelper.readBoolean(parcel, readInt);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new ApiMetadata(complianceOptions, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiMetadata[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readApiMetadata(parcel);
    }

    /**
     * The int argument is not used.
     */
    public ApiMetadataCreator(int i) {
    }
}
