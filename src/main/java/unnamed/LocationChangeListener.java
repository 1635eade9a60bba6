package unnamed;

import android.location.Location;

import androidx.car.app.AppManager;

import com.solnoria.location.LocationManager;

/**
 * Location listener that forwards each update to the stored target, choosing the call by kind.
 */
public final class LocationChangeListener implements LocationUpdateListener {
    public final int kind;

    public final Object target;

    public LocationChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;

    }

    @Override
    public final void onLocationChanged(Location location) {
        // kind 0 casts target to AppManager and calls d, and any other kind casts it to
        // LocationManager and calls updateFromListener. A target of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                AppManager.d((AppManager) this.target, location);
                break;
            default:
                LocationManager.updateFromListener((LocationManager) this.target, location);
                break;
        }
    }
}
