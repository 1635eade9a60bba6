/*
 * Rebuilds a zzaq from a Parcel. A header read gives the end position, and then each field is read
 * until that end: field 1 gives the int code, field 2 gives the string, and any other field is
 * skipped. ensureAtEnd then checks the final position against the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzaq;

public final class ParcelCreator2 implements Parcelable.Creator {
	public ParcelCreator2() {}

	@Override // android.os.Parcelable.Creator
	public final Object[] newArray(int size) {
		return new zzaq[size];
	}

	@Override // android.os.Parcelable.Creator
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelHelper.readHeader(parcel);
		String str = null;
		// Fields that are missing leave the code at 0 and the string null.
		int code = 0;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id sits in the low 16 bits of the header
			char c = (char) header;
			if (c == 1) {
				code = ParcelHelper.readInt(parcel, header);
			} else if (c != 2) {
				ParcelHelper.skipField(parcel, header);
			} else {
				str = ParcelHelper.readString(parcel, header);
			}
		}
		ParcelHelper.ensureAtEnd(parcel, end);
		return new zzaq(code, str);
	}

	/**
	 * The int argument is not stored, so this constructor behaves like the no-argument one.
	 */
	public ParcelCreator2(int i) {}
}
