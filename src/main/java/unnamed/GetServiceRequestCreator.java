/*
 * Rebuilds an object from a parcel laid out as a header-delimited field list. After the object
 * header is validated, field headers are read until the recorded end, and each is dispatched on
 * its field id. The end position is then checked and the four values go to the constructor. A
 * field absent from the parcel keeps its default, null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public GetServiceRequestCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        int i = 0;
        Bundle bundle = null;
        Feature[] features = null;
        ConnectionTelemetryConfiguration configuration = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits as the field id; for example, header
            // 0x00080003 selects case 3, while the full header goes to the reader.
            switch ((char) header) {
                case 1:
                    bundle = ParcelHelper.createBundle(parcel, header);
                    break;
                case 2:
                    features = ParcelHelper.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    i = ParcelHelper.readInt(parcel, header);
                    break;
                case 4:
                    configuration = ParcelHelper.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still parses.
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new zzj(bundle, features, i, configuration);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzj[i];
    }

    public GetServiceRequestCreator(int i) {}
}
