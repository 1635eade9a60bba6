/*
 * Reads and writes GetCredentialRequest as a length-bounded Parcel object whose fields are tagged
 * by id: 1 for credential options, 2 for the data bundle, 3 for the origin and 4 for the result
 * receiver. writeRequest and createFromParcel must agree on these ids.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.util.ArrayList;

public final class GetCredentialRequestCreator implements Parcelable.Creator {
    public GetCredentialRequestCreator() {
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetCredentialRequest[i];
    }

    @Override
    public final GetCredentialRequest createFromParcel(Parcel parcel) {
        // The end position comes from the object header, and field headers are read until the
        // parcel's data position reaches it.
        int end = ParcelHelper.readObjectEnd(parcel);
        // Any field absent from the parcel stays null in the built request.
        Bundle bundle = null;
        ArrayList credentialOptions = null;
        String origin = null;
        ResultReceiver resultReceiver = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    credentialOptions = ParcelHelper.readTypedList(parcel, header, CredentialOption.CREATOR);
                    break;
                case 2:
                    bundle = ParcelHelper.readBundle(parcel, header);
                    break;
                case 3:
                    origin = ParcelHelper.readString(parcel, header);
                    break;
                case 4:
                    resultReceiver = ParcelHelper.readParcelable(parcel, header, ResultReceiver.CREATOR);
                    break;
                default:
                    // Unrecognized ids are skipped, so a parcel carrying extra fields still reads.
                    ParcelHelper.skipField(parcel, header);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new GetCredentialRequest(credentialOptions, bundle, origin, resultReceiver);
    }

    public final GetCredentialRequest[] newRequestArray(int i) {
        return new GetCredentialRequest[i];
    }

    public static void writeRequest(GetCredentialRequest getCredentialRequest, Parcel parcel, int i) {
        // beginObject returns the start offset that finishObject needs to close the object, so the
        // two calls must bracket all field writes.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeTypedList(parcel, 1, getCredentialRequest.getCredentialOptions(), false);
        ParcelWriter.writeBundle(parcel, 2, getCredentialRequest.getData(), false);
        ParcelWriter.writeString(parcel, 3, getCredentialRequest.getOrigin(), false);
        // The flags i are passed on to the write of the result receiver.
        ParcelWriter.writeParcelable(parcel, 4, getCredentialRequest.getResultReceiver(), i, false);
        ParcelWriter.finishObject(parcel, start);
    }

    public GetCredentialRequestCreator(int i) {
    }
}
