package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;

public final class GetRestoreCredentialRequestCreator implements Parcelable.Creator {
    public GetRestoreCredentialRequestCreator() {}

    public GetRestoreCredentialRequestCreator(int i) {}

    @Override
    public final GetRestoreCredentialRequest createFromParcel(Parcel output) {
        int n = ParcelReader.readHeaderEnd(output);
        Bundle requestBundle = null;
        while (output.dataPosition() < n) {
            int header = output.readInt();
            // the low 16 bits of the field header hold the field id
            switch ((char)header) {
                default: {
                    ParcelReader.skipField(output, header);
                    break;
                }
                case '\u0001': {
                    requestBundle = ParcelReader.readBundle(output, header);
                }
            }
        }
        ParcelReader.ensureAtEnd(output, n);
        return new GetRestoreCredentialRequest(requestBundle);
    }

    public final GetRestoreCredentialRequest[] createArray(int arrayLength) {
        return new GetRestoreCredentialRequest[arrayLength];
    }

    public static void writeToParcel(GetRestoreCredentialRequest creationInfo, Parcel dest, int parcelableFlags) {
        int dest2 = ParcelWriter.beginObject(dest);
        ParcelWriter.writeBundle(dest, 1, creationInfo.getRequestBundle(), false);
        ParcelWriter.finishObject(dest, dest2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetRestoreCredentialRequest[size];
    }
}
