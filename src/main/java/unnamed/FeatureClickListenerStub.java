/*
 * Dispatches binder transactions for a feature-click listener. Transaction code 1 carries a
 * delegate binder. That binder is turned into a proxy, using the local object when one exists, and
 * then passed to the subclass through zzb.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzal;

public abstract class FeatureClickListenerStub extends BinderStub implements zzal {
    public FeatureClickListenerStub() {
        super("com.google.android.gms.maps.model.internal.IOnFeatureClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Returning false leaves every other transaction code unhandled.
        if (i != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        FeatureClickEventDelegateProxy delegate;
        if (binder == null) {
            delegate = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IFeatureClickEventDelegate");
            // A same-process object of the right type is reused directly; otherwise the raw binder
            // is wrapped in a new proxy.
            delegate = localInterface instanceof FeatureClickEventDelegateProxy ? (FeatureClickEventDelegateProxy) localInterface : new FeatureClickEventDelegateProxy(binder);
        }
        ParcelUtil.enforceNoDataAvail(parcel);
        zzb(delegate);
        // The reply gets its no-exception marker only after zzb returns normally.
        parcel2.writeNoException();
        return true;
    }
}
