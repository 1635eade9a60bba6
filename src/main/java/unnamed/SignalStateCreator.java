/*
 * Parcelable creator for a SignalCredentialStateResponse that carries no fields. writeToParcel
 * writes only an empty header. createFromParcel validates the header, skips every field up to its
 * end, checks the end position and returns a new empty response, so a parcel with extra fields
 * still reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;

public final class SignalStateCreator implements Parcelable.Creator {
   public SignalStateCreator() {
   }

   public static void writeToParcel(SignalCredentialStateResponse signalCredentialStateResponse, Parcel parcel, int i) {
      ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel));
   }

   @Override
   public final SignalCredentialStateResponse createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      while (parcel.dataPosition() < end) {
         // Each readInt reads a field header, and skipField moves past that field's data.
         ParcelReader.skipField(parcel, parcel.readInt());
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new SignalCredentialStateResponse();
   }

   public final SignalCredentialStateResponse[] createArray(int i) {
      return new SignalCredentialStateResponse[i];
   }

   @Override
   public final Object[] newArray(int i) {
      return new SignalCredentialStateResponse[i];
   }

   public SignalStateCreator(int marker) {
   }
}
