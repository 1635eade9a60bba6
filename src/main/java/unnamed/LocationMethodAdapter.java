/*
 * Adapts one of seven static LocationManager helpers to a one-argument function, chosen by
 * selector. Selectors 0 to 3 cast the argument to a Location and pass it to that selector's
 * location helper. Selectors 4 and 5, and any other value, cast it to a PermissionManager for a
 * permission helper. The helper's result is returned as is, and an argument of the wrong type
 * fails with ClassCastException.
 */
package unnamed;

import android.location.Location;

import com.solnoria.location.LocationManager;
import com.solnoria.utility.PermissionManager;

import kotlin.jvm.functions.Function1;

public final class LocationMethodAdapter implements Function1 {
    public final int selector;
    public final LocationManager manager;

    public LocationMethodAdapter(LocationManager manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object value) {
        int selector = this.selector;
        LocationManager manager = this.manager;
        switch (selector) {
            case 0:
                return LocationManager.publishLocationCallback(manager, (Location) value);
            case 1:
                return LocationManager.forwardFastLocation(manager, (Location) value);
            case 2:
                return LocationManager.forwardToFastLocationObservable(manager, (Location) value);
            case 3:
                return LocationManager.forwardToLocationObservable(manager, (Location) value);
            case 4:
                return LocationManager.checkLocationPermissions(manager, (PermissionManager) value);
            case 5:
                return LocationManager.checkForegroundPermissionState(manager, (PermissionManager) value);
            default:
                return LocationManager.checkBackgroundPermissionState(manager, (PermissionManager) value);
        }
    }
}
