/*
 * Parcelable creator for ClearRegistryRequest, laid out like the creation-options request: field 1
 * is the deleteAll boolean and field 2 the nested registry option, written by c and read by
 * createFromParcel until the header's end.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelHelper;
import unnamed.ParcelWriter;

public final class b implements Parcelable.Creator {
   public b() {
   }

   public static void c(ClearRegistryRequest request, Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeBoolean(parcel, 1, request.getDeleteAll());
      ParcelWriter.writeParcelable(parcel, 2, request.getClearTypedRegistryOption(), flags, false);
      ParcelWriter.finishHeader(parcel, headerStart);
   }

   public final ClearRegistryRequest createFromParcel(Parcel parcel) {
      int end = ParcelHelper.readHeader(parcel);
      // Absent fields keep these defaults, so a payload without field 1 still means deleteAll true
      // and one without field 2 gives a null option.
      boolean deleteAll = true;
      ClearRegistryRequest.ClearTypedRegistryOption option = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Only the low 16 bits of the header select the field; any id other than 1 or 2 is
         // skipped by skipUnknown.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               ParcelHelper.skipUnknown(parcel, header);
            } else {
               option = ParcelHelper.readParcelable(parcel, header, ClearRegistryRequest.ClearTypedRegistryOption.CREATOR);
            }
         } else {
            deleteAll = ParcelHelper.readBoolean(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the end reported by readHeader.
      ParcelHelper.validateEnd(parcel, end);
      return new ClearRegistryRequest(deleteAll, option);
   }

   public final ClearRegistryRequest[] b(int size) {
      return new ClearRegistryRequest[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return new ClearRegistryRequest[size];
   }

   public b(int unused) {
   }
}
