/*
 * Turns an IBinder into the zzar polyline delegate interface. A null binder gives null. A binder
 * whose local interface for the polyline delegate descriptor is already a zzar is returned
 * directly; any other binder is wrapped in a PolylineDelegateProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zzar;

public abstract class PolylineDelegateStub extends BinderStub implements zzar {

    public static zzar asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        if (queryInterface instanceof zzar) {
            return (zzar) queryInterface;
        }
        return new PolylineDelegateProxy(binder);
    }

    protected PolylineDelegateStub() {
        super(null);
    }
}
