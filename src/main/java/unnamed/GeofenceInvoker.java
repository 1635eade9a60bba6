/*
 * Defers one of two calls on a stored geofence and returns that call's result. Kind 0 calls
 * BrazeGeofenceManager.j, and any other kind calls com.braze.storage.a2.a.
 */
package unnamed;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;

import kotlin.jvm.functions.Function0;

public final class GeofenceInvoker implements Function0 {
    public GeofenceInvoker(BrazeGeofence geofence, int kind) {
        this.kind = kind;
        this.geofence = geofence;
    }

    public final int kind;
    public final BrazeGeofence geofence;

    @Override
    public final Object invoke() {
        // Every kind other than 0, including negative values, goes to the default branch.
        switch (this.kind) {
            case 0:

                return BrazeGeofenceManager.j(geofence);
            default:

                return com.braze.storage.a2.a(geofence);

        }
    }
}
