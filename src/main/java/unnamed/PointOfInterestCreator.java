/*
 * Rebuilds a PointOfInterest from a parcel of tagged fields read up to the end position given by
 * the object header. Ids 2, 3 and 4 fill the location, place id and name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PointOfInterestCreator implements Parcelable.Creator {
   public PointOfInterestCreator() {
   }

   /**
    * The int argument is ignored.
    */
   public PointOfInterestCreator(int i) {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelHelper.validateObjectHeader(parcel);
      LatLng latLng = null;
      String placeId = null;
      String name = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps the low 16 bits of the header as the field id. Unrecognized ids are
         // skipped, and any field never seen stays null in the constructed PointOfInterest.
         switch((char)header) {
         case 2:
            latLng = ParcelHelper.createParcelable(parcel, header, LatLng.CREATOR);
            break;
         case 3:
            placeId = ParcelHelper.createString(parcel, header);
            break;
         case 4:
            name = ParcelHelper.createString(parcel, header);
            break;
         default:
            ParcelHelper.skipUnknownField(parcel, header);
         }
      }

      ParcelHelper.ensureAtEnd(parcel, end);
      return new PointOfInterest(latLng, placeId, name);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PointOfInterest[size];
   }
}
