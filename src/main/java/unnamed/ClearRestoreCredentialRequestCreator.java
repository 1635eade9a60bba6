/*
 * Writes a ClearRestoreCredentialRequest to a Parcel and reads it back in a field-tagged format.
 * writeToParcel puts field 1, the request bundle, inside an object header. createFromParcel walks
 * the tagged fields up to the header's end position, keeps field 1 and skips all others.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;

public final class ClearRestoreCredentialRequestCreator
        implements Parcelable.Creator {

    public ClearRestoreCredentialRequestCreator() {}

    public static void writeToParcel(
            ClearRestoreCredentialRequest clearRestoreCredentialRequest,
            Parcel parcel,
            int i) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(
                parcel, 1, clearRestoreCredentialRequest.getRequestBundle(), false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }

    @Override
    public final ClearRestoreCredentialRequest createFromParcel(Parcel parcel) {
        int header = ParcelHelper.readHeader(parcel);
        Bundle bundle = null;
        // header holds the end position returned by readHeader, so the loop stops at the end of
        // this object's data.
        while (parcel.dataPosition() < header) {
            int readInt = parcel.readInt();
            // Casting the tag int to char keeps its low 16 bits, the field id; unknown ids are
            // skipped, and bundle stays null when field 1 is absent.
            if ((char) readInt != 1) {
                ParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                bundle = ParcelHelper.readBundle(parcel, readInt);
            }
        }
        ParcelHelper.finishHeader(parcel, header);
        return new ClearRestoreCredentialRequest(bundle);
    }

    public final ClearRestoreCredentialRequest[] newArray2(int i) {
        return new ClearRestoreCredentialRequest[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClearRestoreCredentialRequest[i];
    }

    public ClearRestoreCredentialRequestCreator(int i) {}
}
