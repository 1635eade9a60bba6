/*
 * Writes and reads a RegistrationRequest as a parcel object made of tagged fields 1 to 7. In order
 * these are credentials, matcher, type, request type, protocol types, id and fulfillment action
 * name. writeRequest emits the fields between an object header and its finish. createFromParcel
 * loops until the object's end offset and dispatches on each tag, so fields can arrive in any
 * order and absent ones keep their defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.RegistrationRequest;

import java.util.Collections;
import java.util.List;

public final class RegistrationRequestCreator implements Parcelable.Creator {
    public RegistrationRequestCreator() {}

    public static void writeRequest(RegistrationRequest registrationRequest, Parcel parcel, int i) {
        // The returned start is handed to finishObjectHeader, so these two calls must bracket
        // every field write.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 1, registrationRequest.getCredentials(), false);
        ParcelWriter.writeByteArray(parcel, 2, registrationRequest.getMatcher(), false);
        ParcelWriter.writeString(parcel, 3, registrationRequest.getType(), false);
        ParcelWriter.writeString(parcel, 4, registrationRequest.getRequestType(), false);
        ParcelWriter.writeStringList(parcel, 5, registrationRequest.getProtocolTypes(), false);
        ParcelWriter.writeString(parcel, 6, registrationRequest.getId(), false);
        ParcelWriter.writeString(parcel, 7, registrationRequest.getFulfillmentActionName(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final RegistrationRequest createFromParcel(Parcel parcel) {
        // end is the offset where this object's data stops, and the loop below reads up to it.
        int end = ParcelHelper.validateObjectHeader(parcel);
        // Defaults for tags that never arrive: an empty list, empty strings and null byte arrays.
        List protocolTypes = Collections.EMPTY_LIST;
        String type = "";
        String requestType = "";
        String id = "";
        String fulfillmentActionName = "";
        byte[] credentials = null;
        byte[] matcher = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the tag, and the full header
            // still goes to the readers. Example: header 0x00040003 gives tag 3, which is type.
            switch ((char) header) {
                case 1:
                    credentials = ParcelHelper.createByteArray(parcel, header);
                    break;
                case 2:
                    matcher = ParcelHelper.createByteArray(parcel, header);
                    break;
                case 3:
                    type = ParcelHelper.createString(parcel, header);
                    break;
                case 4:
                    requestType = ParcelHelper.createString(parcel, header);
                    break;
                case 5:
                    protocolTypes = ParcelHelper.createStringList(parcel, header);
                    break;
                case 6:
                    id = ParcelHelper.createString(parcel, header);
                    break;
                case 7:
                    fulfillmentActionName = ParcelHelper.createString(parcel, header);
                    break;
                default:
                    // Unknown tags are skipped rather than rejected, which keeps later known
                    // fields readable.
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checked against the same end offset the loop stopped at.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new RegistrationRequest(credentials, matcher, type, requestType, protocolTypes, id, fulfillmentActionName);
    }

    public final RegistrationRequest[] newTypedArray(int i) {
        return new RegistrationRequest[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Same result as newTypedArray, but typed for the Creator interface.
        return new RegistrationRequest[i];
    }

    public RegistrationRequestCreator(int variant) {}
}
