package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.ImportCredentialsRequest;

public final class ImportCredentialsRequestCreator implements Parcelable.Creator {
   public ImportCredentialsRequestCreator() {
   }

    @Override public final ImportCredentialsRequest createFromParcel(Parcel parcel) {
        String str = null;
        Uri uri = null;
        int i0 = ParcelHelper.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i0) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    str = ParcelHelper.createString(parcel, readInt);
                    break;
                case '\u0002':
                    uri = ParcelHelper.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, i0);
        return new ImportCredentialsRequest(str, uri);
    }

    public final ImportCredentialsRequest[] createArray(int i) {
        return new ImportCredentialsRequest[i];
    }

   public static void writeToParcel(ImportCredentialsRequest importCredentialsRequest, Parcel parcel, int i) {
      int a = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeString(parcel, 1, importCredentialsRequest.getRequestJson(), false);
      ParcelWriter.writeParcelable(parcel, 2, importCredentialsRequest.getUri(), i, false);
      ParcelWriter.finishObjectHeader(parcel, a);
   }

    @Override public final Object[] newArray(int i) {
        return new ImportCredentialsRequest[i];
    }

   public ImportCredentialsRequestCreator(int i) {
   }

}
