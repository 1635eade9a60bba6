/*
 * Parcelable creator that rebuilds a zai from a parcel by reading tagged fields up to the object's
 * end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zay;
import com.google.android.gms.signin.internal.zai;

public final class SignInRequestCreator implements Parcelable.Creator {
   public SignInRequestCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelHelper.validateObjectHeader(parcel);
      // Fields absent from the parcel keep these defaults: a null request and version 0.
      zay request = null;
      int version = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of each header hold the field id. Id 1 is the version int and 2 the
         // nested request, and any other id is skipped, so unknown fields do not break reading.
         switch((char)header) {
         case 1:
            version = ParcelHelper.readInt(parcel, header);
            break;
         case 2:
            request = ParcelHelper.createParcelable(parcel, header, zay.CREATOR);
            break;
         default:
            ParcelHelper.skipUnknownField(parcel, header);
         }
      }

      ParcelHelper.ensureAtEnd(parcel, end);
      return new zai(version, request);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zai[size];
   }

   public SignInRequestCreator(int unused) {
   }
}
