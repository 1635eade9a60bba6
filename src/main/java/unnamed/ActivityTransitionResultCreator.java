/*
 * Rebuilds an ActivityTransitionResult from a Parcel. It walks tagged fields up to the end offset
 * taken from the object header, then passes the collected event list and extras Bundle to the
 * constructor. newArray supplies correctly typed arrays for Parcelable.Creator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    public ActivityTransitionResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field id. Id 1 is the
            // event list, id 2 is the Bundle and any other id is skipped, so a field that never
            // appears stays null.
            switch ((char) readInt) {
                case 1:
                    arrayList = ParcelHelper.createTypedList(parcel, readInt, ActivityTransitionEvent.CREATOR);
                    break;
                case 2:
                    bundle = ParcelHelper.createBundle(parcel, readInt);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new ActivityTransitionResult(arrayList, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }

    public ActivityTransitionResultCreator(int variant) {
    }
}
