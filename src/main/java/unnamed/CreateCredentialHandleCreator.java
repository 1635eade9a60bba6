/*
 * Serializes a CreateCredentialHandle to a Parcel and rebuilds it. writeToParcel emits the pending
 * intent as field 1 and the response as field 2 inside an object header. createFromParcel reads
 * tagged fields until the header's end position and dispatches on each field id.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;

public final class CreateCredentialHandleCreator
        implements Parcelable.Creator {

    public CreateCredentialHandleCreator() {}

    /**
     * The flags argument i is passed unchanged to both nested parcelable writes.
     */
    public static void writeToParcel(CreateCredentialHandle createCredentialHandle, Parcel parcel, int i) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, createCredentialHandle.getPendingIntent(), i, false);
        ParcelWriter.writeParcelable(parcel, 2, createCredentialHandle.getCreateCredentialResponse(), i, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }

    @Override
    public final CreateCredentialHandle createFromParcel(Parcel parcel) {
        int header = ParcelHelper.readHeader(parcel);
        PendingIntent pendingIntent = null;
        CreateCredentialResponse createCredentialResponse = null;
        while (parcel.dataPosition() < header) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag int as the field id; ids other than 1
            // and 2 are skipped, so extra fields do not break parsing.
            switch ((char) readInt) {
                case 1:
                    pendingIntent = ParcelHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 2:
                    createCredentialResponse = ParcelHelper.readParcelable(parcel, readInt, CreateCredentialResponse.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, header);
        // A field missing from the parcel leaves its variable null, so either constructor argument
        // can arrive as null.
        return new CreateCredentialHandle(pendingIntent, createCredentialResponse);
    }

    public final CreateCredentialHandle[] newArray3(int i) {
        return new CreateCredentialHandle[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return new CreateCredentialHandle[i];
    }

    public CreateCredentialHandleCreator(int i) {}
}
