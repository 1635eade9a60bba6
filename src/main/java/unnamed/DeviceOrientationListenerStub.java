/*
 * Binder proxy for the device orientation listener interface, identified by the descriptor string
 * that is passed to BinderProxyBase together with the binder.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.zzt;

public final class DeviceOrientationListenerStub extends BinderProxyBase implements zzt {
    public DeviceOrientationListenerStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }

    @Override
    public final void zzd(DeviceOrientation deviceOrientation) {
        throw null;
    }
}
