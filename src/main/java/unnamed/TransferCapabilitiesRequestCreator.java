/*
 * Reads and writes GetCredentialTransferCapabilitiesRequest in a tagged parcel format whose one
 * known field, id 1, holds the request data Bundle. Writing opens an object header, writes the
 * bundle as field 1 and closes the header. Reading walks field headers up to the recorded end,
 * keeps field 1 and skips any other id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest;

public final class TransferCapabilitiesRequestCreator implements Parcelable.Creator {
   public TransferCapabilitiesRequestCreator() {
   }

   /**
    * The int argument is ignored, so both constructors build the same creator.
    */
   public TransferCapabilitiesRequestCreator(int variant) {
   }

   public static void writeToParcel(GetCredentialTransferCapabilitiesRequest request, Parcel parcel, int flags) {
      int header = ParcelWriter.beginObjectHeader(parcel);
      Bundle requestData = request.getRequestData();
      ParcelWriter.writeBundle(parcel, 1, requestData, false);
      ParcelWriter.finishObjectHeader(parcel, header);
   }

   @Override
   public final GetCredentialTransferCapabilitiesRequest createFromParcel(Parcel parcel) {
      int end = ParcelHelper.readObjectHeader(parcel);
      Bundle requestData = null;

      while(parcel.dataPosition() < end) {
         int fieldHeader = parcel.readInt();
         // The char cast keeps the low 16 bits of the field header as the field id. Any id other
         // than 1 is skipped using the full header.
         char fieldId = (char)fieldHeader;
         if (fieldId != 1) {
            ParcelHelper.skipUnknownField(parcel, fieldHeader);
         } else {
            requestData = ParcelHelper.readBundle(parcel, fieldHeader);
         }
      }

      ParcelHelper.finishObjectHeader(parcel, end);
      // If field 1 never appears, the request is built with a null bundle.
      return new GetCredentialTransferCapabilitiesRequest(requestData);
   }

   /**
    * Returns the same typed array as newArray; every element starts as null.
    */
   public final GetCredentialTransferCapabilitiesRequest[] createArray(int size) {
      return new GetCredentialTransferCapabilitiesRequest[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return new GetCredentialTransferCapabilitiesRequest[size];
   }
}
