/*
 * Parcelable creator for the per-type registry option with four fields: deleteAllForType as 1, the
 * type string as 2, deleteIdlessRegistry as 3 and the registry id list as 4. c writes them in that
 * order, while createFromParcel accepts them in any order and skips any other id.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ParcelHelper;
import unnamed.ParcelWriter;

public final class d implements Parcelable.Creator {
   public d() {
   }

   public static void c(ClearRegistryRequest.ClearTypedRegistryOption option, Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeBoolean(parcel, 1, option.getDeleteAllForType());
      ParcelWriter.writeString(parcel, 2, option.getType(), false);
      ParcelWriter.writeBoolean(parcel, 3, option.getDeleteIdlessRegistry());
      ParcelWriter.writeStringList(parcel, 4, option.getRegistryIds(), false);
      ParcelWriter.finishHeader(parcel, headerStart);
   }

   public final ClearRegistryRequest.ClearTypedRegistryOption createFromParcel(Parcel parcel) {
      int end = ParcelHelper.readHeader(parcel);
      // Every field defaults to false or null when absent, so an empty payload builds an option
      // with both flags false, no type and no ids.
      boolean deleteAllForType = false;
      String type = null;
      boolean deleteIdlessRegistry = false;
      ArrayList<String> registryIds = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the header's low 16 bits: a header of 0x00080003 selects id 3, the
         // deleteIdlessRegistry boolean.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     // Unknown ids are skipped and a repeated known id overwrites the earlier
                     // value.
                     ParcelHelper.skipUnknown(parcel, header);
                  } else {
                     registryIds = ParcelHelper.readStringList(parcel, header);
                  }
               } else {
                  deleteIdlessRegistry = ParcelHelper.readBoolean(parcel, header);
               }
            } else {
               type = ParcelHelper.readString(parcel, header);
            }
         } else {
            deleteAllForType = ParcelHelper.readBoolean(parcel, header);
         }
      }

      // Checks that reading ended exactly at the end reported by readHeader.
      ParcelHelper.validateEnd(parcel, end);
      return new ClearRegistryRequest.ClearTypedRegistryOption(deleteAllForType, type, deleteIdlessRegistry, registryIds);
   }

   /**
    * Typed twin of newArray returning the concrete array type.
    */
   public final ClearRegistryRequest.ClearTypedRegistryOption[] b(int size) {
      return new ClearRegistryRequest.ClearTypedRegistryOption[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return new ClearRegistryRequest.ClearTypedRegistryOption[size];
   }

   public d(int unused) {
   }
}
