/*
 * Converts a ClearExportResponse to and from an Android Parcel, carrying its one boolean,
 * isDeleted, as field 1 inside a header-delimited block. writeToParcel writes the block and
 * createFromParcel reads it back field by field, so both must use the same field number.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identitycredentials.ClearExportResponse;

public final class ClearExportResponseCreator implements Parcelable.Creator {
    public ClearExportResponseCreator() {
    }

    public static void writeToParcel(ClearExportResponse clearExportResponse, Parcel parcel, int i) {
        // The position returned here must be handed to finishHeader after every field is written.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, clearExportResponse.isDeleted());
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    @Override // android.os.Parcelable.Creator
    public final ClearExportResponse createFromParcel(Parcel parcel) {
        int readHeader = ParcelHelper.readHeader(parcel);
        // Stays false when field 1 is absent from the parcel.
        boolean readBoolean = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header, which hold the field
            // number.
            char c = (char) readInt;
            if (c != 1) {
                ParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                readBoolean = ParcelHelper.readBoolean(parcel, readInt);
            }
        }
        ParcelHelper.skipToEnd(parcel, readHeader);
        return new ClearExportResponse(readBoolean);
    }

    public final ClearExportResponse[] newTypedArray(int size) {
        return new ClearExportResponse[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClearExportResponse[i];
    }

    public ClearExportResponseCreator(int i) {
    }
}
