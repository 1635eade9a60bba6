/*
 * Parcelable creator for ClearCreationOptionsRequest: c writes the deleteAll boolean as field 1
 * and the nested creation option as field 2 between beginHeader and finishHeader, and
 * createFromParcel reads those fields back in any order until the header's end.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelHelper;
import unnamed.ParcelWriter;

public final class a implements Parcelable.Creator {
   public a() {
   }

   public static void c(ClearCreationOptionsRequest request, Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeBoolean(parcel, 1, request.getDeleteAll());
      ParcelWriter.writeParcelable(parcel, 2, request.getClearTypedRegistryOption(), flags, false);
      ParcelWriter.finishHeader(parcel, headerStart);
   }

   public final ClearCreationOptionsRequest createFromParcel(Parcel parcel) {
      int end = ParcelHelper.readHeader(parcel);
      // A missing field 1 leaves deleteAll true and a missing field 2 leaves the option null, so
      // an empty payload yields (true, null).
      boolean deleteAll = true;
      ClearCreationOptionsRequest.ClearTypedCreationOption option = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps the low 16 bits of the header as the field id, so header 0x00040002
         // gives id 2.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               // Unknown ids are skipped, and a repeated id simply overwrites the earlier value.
               ParcelHelper.skipUnknown(parcel, header);
            } else {
               option = ParcelHelper.readParcelable(parcel, header, ClearCreationOptionsRequest.ClearTypedCreationOption.CREATOR);
            }
         } else {
            deleteAll = ParcelHelper.readBoolean(parcel, header);
         }
      }

      ParcelHelper.validateEnd(parcel, end);
      return new ClearCreationOptionsRequest(deleteAll, option);
   }

   /**
    * Typed twin of newArray, returning the concrete array type.
    */
   public final ClearCreationOptionsRequest[] b(int size) {
      return new ClearCreationOptionsRequest[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return new ClearCreationOptionsRequest[size];
   }

   public a(int unused) {
   }
}
