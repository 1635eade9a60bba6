/*
 * Calls a remote maps delegate over Binder, using the interface descriptor passed to
 * RemoteProxyBase. Each method sends a parcel from obtainParcel under its own transaction code, 1
 * or 2. It then reads one int from the reply, returns true for any non-zero value and recycles the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzag;

public final class MapCapabilitiesProxy extends RemoteProxyBase implements zzag {

    public MapCapabilitiesProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMapCapabilitiesDelegate");
    }

    @Override
    public final boolean zzd() {
        Parcel obtainParcel = this.obtainParcel();
        Parcel reply = transact(1, obtainParcel);
        // value unused; the read loads ParcelFlags
        int flags = ParcelFlags.FLAGS;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean zze() {
        Parcel obtainParcel = this.obtainParcel();
        Parcel reply = transact(2, obtainParcel);
        // value unused; the read loads ParcelFlags
        int flags = ParcelFlags.FLAGS;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
