/*
 * Rebuilds a BitmapTeleporter from a parcel laid out as a header followed by tagged fields.
 * createFromParcel reads each field's tag, dispatches on its id and skips ids it does not know. It
 * then checks the end position and builds the object from the two ints and the file descriptor.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    public BitmapTeleporterCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields that are absent from the parcel keep these defaults: 0, null and 0.
        int i = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        int j = 0;
        // end is the parcel position where this object's fields stop, and the loop reads fields
        // until it is reached.
        int end = ParcelHelper.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag as the field id, while the full tag
            // is still passed to the readers.
            switch ((char) readInt) {
                case 1:
                    i = ParcelHelper.readIntField(parcel, readInt);
                    break;
                case 2:
                    parcelFileDescriptor = ParcelHelper.readParcelableField(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    j = ParcelHelper.readIntField(parcel, readInt);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, end);
        return new BitmapTeleporter(i, parcelFileDescriptor, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BitmapTeleporter[i];
    }

    /**
     * The int argument is ignored, so this builds the same creator as the no-argument constructor.
     */
    public BitmapTeleporterCreator(int i) {
    }
}
