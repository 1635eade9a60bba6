package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    public StringToIntConverterCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int header = ParcelReader.readHeader(in);
        int versionCode = 0;
        ArrayList entries = null;
        while (in.dataPosition() < header) {
            int fieldHeader = in.readInt();
            switch ((char) fieldHeader) {
                case '\u0001':
                    versionCode = ParcelReader.readInt(in, fieldHeader);
                    break;
                case '\u0002':
                    entries = ParcelReader.readTypedList(in, fieldHeader, com.google.android.gms.common.server.converter.zac.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, header);
        return new StringToIntConverter(versionCode, entries);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }

    public StringToIntConverterCreator(int unused) {
    }
}
