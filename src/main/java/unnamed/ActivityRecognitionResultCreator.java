/*
 * Rebuilds an ActivityRecognitionResult from a parcel written as a bounded object of tagged
 * fields. Each field begins with a header int whose low 16 bits give the field id. Ids 1 to 5 fill
 * the activity list, two longs, an int and a bundle, and any other id is skipped. A field absent
 * from the parcel keeps its null or zero starting value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator<ActivityRecognitionResult> {
    public ActivityRecognitionResultCreator() {}

    public ActivityRecognitionResultCreator(int ignored) {}

    @Override
    public final ActivityRecognitionResult createFromParcel(Parcel parcel) {
        // The returned position is the object's end, and the loop reads field headers until the
        // parcel reaches it.
        int validate = ParcelHelper.validateObjectHeader(parcel);
        Bundle bundle = null;
        long time = 0, elapsedRealtimeMillis = 0;
        int extraInt = 0;
        ArrayList<DetectedActivity> list = null;
        while (parcel.dataPosition() < validate) {
            int c = parcel.readInt();
            // Only the low 16 bits choose the field, but the whole header c is passed to each
            // reader.
            switch (c & 0xffff) {
                case 1:
                    list = ParcelHelper.createTypedList(parcel, c, DetectedActivity.CREATOR);
                    break;
                case 2:
                    time = ParcelHelper.readLong(parcel, c);
                    break;
                case 3:
                    elapsedRealtimeMillis = ParcelHelper.readLong(parcel, c);
                    break;
                case 4:
                    extraInt = ParcelHelper.readInt(parcel, c);
                    break;
                case 5:
                    bundle = ParcelHelper.createBundle(parcel, c);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, c);
                    break;
            }
        }
        // Runs with the same end position after the loop and before the result is constructed.
        ParcelHelper.ensureAtEnd(parcel, validate);
        return new ActivityRecognitionResult(list, time, elapsedRealtimeMillis, extraInt, bundle);
    }

    @Override
    public final ActivityRecognitionResult[] newArray(int size) {
        return new ActivityRecognitionResult[size];
    }
}
