/*
 * Binder stub base whose asInterface turns an IBinder into a zzk.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zzk;

public abstract class BitmapDescriptorFactoryStub extends MapsBinderStub implements zzk {
    public static zzk asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A null binder gives null, and an in-process binder with this descriptor returns its
        // local zzk directly. Any other binder is wrapped in BitmapDescriptorFactoryProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if (queryLocalInterface instanceof zzk) {
            return (zzk) queryLocalInterface;
        }
        return new BitmapDescriptorFactoryProxy(iBinder);
    }

    protected BitmapDescriptorFactoryStub() {
        super(null);
    }
}
