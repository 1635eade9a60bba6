/*
 * Builds SleepClassifyEvent objects from a parcel written as tagged fields. Fields may arrive in
 * any order, unknown tags are skipped, and any field that is absent keeps 0 or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.SleepClassifyEvent;

public final class SleepClassifyEventCreator implements Parcelable.Creator {
    public SleepClassifyEventCreator() {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The header check returns the end position that bounds the field loop below.
        int end = ParcelHelper.validateObjectHeader(parcel);

        int _motion_confidence = 0,
                _light_score = 0;
        int _ambient_light_state = 0, _accelerometer_segment_state = 0;
        int _device_locked_state = 0, _screen_power_interactive_state = 0;
        int _screen_off_timeout_state = 0, index = 0;
        boolean _is_dock_charging = false;

        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field id, e.g.
            // 0x00080002 selects id 2. The full header is still passed on to the reader.
            char c = (char) readInt;
            switch (c) {
                case 0x01:
                    _motion_confidence = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x02:
                    _light_score = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x03:
                    _ambient_light_state = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x04:
                    _accelerometer_segment_state = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x05:
                    _device_locked_state = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x06:
                    _screen_power_interactive_state = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x07:
                    _screen_off_timeout_state = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 0x08:
                    _is_dock_charging = ParcelHelper.readBoolean(parcel, readInt);
                    break;
                case 0x09:
                    index = ParcelHelper.readInt(parcel, readInt);
                    break;

                // Unknown ids are skipped, so the loop tolerates fields it does not read.
                default:
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // This checks that the loop stopped exactly at the object's end.
        ParcelHelper.ensureAtEnd(parcel, end);

        return new SleepClassifyEvent(_motion_confidence, _light_score, _ambient_light_state,
                _accelerometer_segment_state, _device_locked_state, _screen_power_interactive_state,
                _screen_off_timeout_state, _is_dock_charging, index);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepClassifyEvent[i];
    }

    /**
     * The marker argument is ignored; this builds the same object as the no-argument constructor.
     */
    public SleepClassifyEventCreator(int marker) {}
}
