/*
 * Rebuilds StreetViewPanoramaOptions from a parcel of tagged fields. It reads up to the end
 * position given by the object header and passes every collected value to the options constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewPanoramaOptionsCreator implements Parcelable.Creator {
   public StreetViewPanoramaOptionsCreator() {
   }

   /**
    * The int argument is ignored.
    */
   public StreetViewPanoramaOptionsCreator(int i) {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelHelper.validateObjectHeader(parcel);
      // The five flags are kept as raw bytes and stay 0 when their field is absent; the object
      // fields stay null.
      byte streetNamesEnabled = 0;
      byte useViewLifecycle = 0;
      byte panningGesturesEnabled = 0;
      byte zoomGesturesEnabled = 0;
      byte userNavigationEnabled = 0;
      StreetViewPanoramaCamera camera = null;
      String panoramaId = null;
      LatLng position = null;
      Integer radius = null;
      StreetViewSource source = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Field ids are the low 16 bits of each header: 2 camera, 3 panorama id, 4 position, 5
         // radius, 6 user navigation, 7 zoom gestures, 8 panning gestures, 9 street names, 10 view
         // lifecycle, 11 source.
         switch((char)header) {
         case 2:
            camera = ParcelHelper.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
            break;
         case 3:
            panoramaId = ParcelHelper.createString(parcel, header);
            break;
         case 4:
            position = ParcelHelper.createParcelable(parcel, header, LatLng.CREATOR);
            break;
         case 5:
            // Read as a nullable Integer, so an absent radius stays null rather than becoming 0.
            radius = ParcelHelper.readIntegerObject(parcel, header);
            break;
         case 6:
            userNavigationEnabled = ParcelHelper.readByte(parcel, header);
            break;
         case 7:
            zoomGesturesEnabled = ParcelHelper.readByte(parcel, header);
            break;
         case 8:
            panningGesturesEnabled = ParcelHelper.readByte(parcel, header);
            break;
         case 9:
            streetNamesEnabled = ParcelHelper.readByte(parcel, header);
            break;
         case 10:
            useViewLifecycle = ParcelHelper.readByte(parcel, header);
            break;
         case 11:
            source = ParcelHelper.createParcelable(parcel, header, StreetViewSource.CREATOR);
            break;
         default:
            // Any other id, such as 12, is skipped and leaves every collected value untouched.
            ParcelHelper.skipUnknownField(parcel, header);
         }
      }

      ParcelHelper.ensureAtEnd(parcel, end);
      // If a field id appears twice, the later value wins, because each case overwrites its local.
      return new StreetViewPanoramaOptions(camera, panoramaId, position, radius, userNavigationEnabled, zoomGesturesEnabled, panningGesturesEnabled, streetNamesEnabled, useViewLifecycle, source);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StreetViewPanoramaOptions[size];
   }
}
