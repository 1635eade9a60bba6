package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ParcelHelper;
import unnamed.ParcelWriter;

/**
 * Parcelable creator for the per-type creation option: c writes deleteAllForType as field 1, the
 * type string as field 2 and the registry id list as field 3, and createFromParcel reads them back
 * in any order, leaving absent fields at their defaults.
 */
public final class c implements Parcelable.Creator {
   public c() {
   }

   public static void c(ClearCreationOptionsRequest.ClearTypedCreationOption option, Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeBoolean(parcel, 1, option.getDeleteAllForType());
      ParcelWriter.writeString(parcel, 2, option.getType(), false);
      ParcelWriter.writeStringList(parcel, 3, option.getRegistryIds(), false);
      ParcelWriter.finishHeader(parcel, headerStart);
   }

   public final ClearCreationOptionsRequest.ClearTypedCreationOption createFromParcel(Parcel parcel) {
      int end = ParcelHelper.readHeader(parcel);
      String type = null;
      ArrayList<String> registryIds = null;
      // Defaults for absent fields are false, null and null, so an empty payload builds an option
      // with deleteAllForType false and no type or ids.
      boolean deleteAllForType = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast takes the low 16 bits of the header as the field id, so only 1, 2 and 3
         // are read and every other id is skipped.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelHelper.skipUnknown(parcel, header);
               } else {
                  // A repeated field 3 replaces the earlier list rather than appending to it.
                  registryIds = ParcelHelper.readStringList(parcel, header);
               }
            } else {
               type = ParcelHelper.readString(parcel, header);
            }
         } else {
            deleteAllForType = ParcelHelper.readBoolean(parcel, header);
         }
      }

      // Confirms the loop consumed exactly up to the end reported by readHeader.
      ParcelHelper.validateEnd(parcel, end);
      return new ClearCreationOptionsRequest.ClearTypedCreationOption(deleteAllForType, type, registryIds);
   }

   public final ClearCreationOptionsRequest.ClearTypedCreationOption[] b(int size) {
      return new ClearCreationOptionsRequest.ClearTypedCreationOption[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return new ClearCreationOptionsRequest.ClearTypedCreationOption[size];
   }

   public c(int unused) {
   }
}
