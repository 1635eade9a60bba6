package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Base location callback with empty default handlers, so subclasses override only what they need.
 * The int constructor ignores its argument.
 */
public abstract class LocationCallbackAdapter {
    public LocationCallbackAdapter() {
    }
    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
    public void onLocationResult(LocationResult locationResult) {
    }
    public LocationCallbackAdapter(int i) {
    }
}
