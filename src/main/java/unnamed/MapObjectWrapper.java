/*
 * Exposes a Maps binder object through plain getters plus equals and hashCode, each forwarded
 * across the binder. A RemoteException goes to RemoteErrors.handleRemoteException, and if that
 * returns, a default result follows: 0, false or null.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzad;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around a {@link zzaa}.
 */
public final class MapObjectWrapper {
    private final zzaa delegate;

    /**
     * Null checks come first: a null delegate is rejected via ArgumentChecks.
     */
    public MapObjectWrapper(zzaa delegate) {
        final MapsShim shim = MapsShim.INSTANCE;
        ArgumentChecks.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
        ArgumentChecks.checkNotNull(shim, "shim");
    }

    public final int getFillColor() {
        try {
            return this.delegate.zzd();
        }
        catch (RemoteException ex) {
            RemoteErrors.handleRemoteException(ex);
            return 0;
        }
    }

    public final int getStrokeColor() {
        try {
            return this.delegate.zze();
        }
        catch (RemoteException ex) {
            RemoteErrors.handleRemoteException(ex);
            return 0;
        }
    }

    /**
     * Each returned IBinder is turned into a delegate and wrapped, keeping the remote order. The
     * list is presized to the binder count. On RemoteException, the result is null rather than an
     * empty list.
     */
    public final List<MapItemWrapper> getPoints() {
        try {
            final List binders = this.delegate.zzg();
            final ArrayList<MapItemWrapper> list = new ArrayList<>(binders.size());
            for (IBinder binder : (List<IBinder>) binders) {
                zzad itemDelegate = DelegateBinders.asDelegate(binder);
                list.add(new MapItemWrapper(itemDelegate));
            }
            return list;
        }
        catch (RemoteException ex) {
            RemoteErrors.handleRemoteException(ex);
            return null;
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.zzi();
        }
        catch (RemoteException ex) {
            RemoteErrors.handleRemoteException(ex);
            return false;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MapObjectWrapper)) {
            return false;
        }
        try {
            // Equality is decided remotely between the two delegates, and hashCode is also remote,
            // so the two stay consistent only as far as the remote side does. A remote failure
            // makes objects unequal.
            return this.delegate.zzh(((MapObjectWrapper)o).delegate);
        }
        catch (RemoteException ex) {
            RemoteErrors.handleRemoteException(ex);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.zzf();
        }
        catch (RemoteException ex) {
            RemoteErrors.handleRemoteException(ex);
            return 0;
        }
    }

}
