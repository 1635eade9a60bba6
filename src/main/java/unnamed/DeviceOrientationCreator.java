/*
 * Rebuilds a DeviceOrientation from a parcel in the field-tagged layout read by ParcelHelper. The
 * loop reads field headers until the object's end position. Each known field id is decoded into a
 * local, and any field that never appears keeps its zero or null default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DeviceOrientation;

public final class DeviceOrientationCreator implements Parcelable.Creator {
   public DeviceOrientationCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Returns the parcel position at which this object's data ends, which bounds the loop below.
      int end = ParcelHelper.validateObjectHeader(parcel);
      long currentTimeMillis = 0L;
      byte mAccuracy = 0;
      float mPitch = 0.0f;
      float mPitchUncertaintyDegrees = 0.0f;
      float mHeading = 0.0f;
      float mHeadingUncertaintyDegrees = 0.0f;
      float[] mQuaternion = null;
      while (parcel.dataPosition() < end) {
         int readInt = parcel.readInt();
         // Casting to char keeps the low 16 bits as the field id, while the full header int is
         // still passed to the helper that reads the value.
         char c = (char) readInt;
         switch (c) {
            case 1:
               mQuaternion = ParcelHelper.createFloatArray(parcel, readInt);
               break;
            // Ids 2 and 3, and any unknown id, are skipped, so the parcel stays aligned for the
            // next field.
            case 2:
            case 3:
            default:
               ParcelHelper.skipUnknownField(parcel, readInt);
               break;
            case 4:
               mPitch = ParcelHelper.readFloat(parcel, readInt);
               break;
            case 5:
               mPitchUncertaintyDegrees = ParcelHelper.readFloat(parcel, readInt);
               break;
            case 6:
               currentTimeMillis = ParcelHelper.readLong(parcel, readInt);
               break;
            case 7:
               mAccuracy = ParcelHelper.readByte(parcel, readInt);
               break;
            case 8:
               mHeading = ParcelHelper.readFloat(parcel, readInt);
               break;
            case 9:
               mHeadingUncertaintyDegrees = ParcelHelper.readFloat(parcel, readInt);
         }
      }
      // Checks that reading stopped exactly at the end position before the object is built.
      ParcelHelper.ensureAtEnd(parcel, end);
      return new DeviceOrientation(mQuaternion, mPitch, mPitchUncertaintyDegrees, currentTimeMillis, mAccuracy, mHeading, mHeadingUncertaintyDegrees);
   }

   @Override
   public final Object[] newArray(int i) {
      return new DeviceOrientation[i];
   }

   /**
    * Alternative constructor; the int argument is not used.
    */
   public DeviceOrientationCreator(int i) {
   }
}
