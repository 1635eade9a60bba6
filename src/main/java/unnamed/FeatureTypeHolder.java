/*
 * Wraps a zzr delegate and picks a concrete wrapper from the integer returned by its zzd(): 1
 * yields DynamicFeatureWrapper, 2 yields StaticFeatureWrapper, and any other value yields null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzr;
import com.google.android.gms.maps.model.FeatureType;

public abstract class FeatureTypeHolder {
    private final zzr delegate;

    public FeatureTypeHolder(zzr delegate) {
        this.delegate = delegate;
    }

    public static FeatureTypeHolder wrap(zzr delegate) {
        Preconditions.checkNotNull(delegate);
        int featureKind;
        try {
            featureKind = delegate.zzd();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return null;
        }
        if (featureKind == 1) {
            return new DynamicFeatureWrapper(delegate);
        }
        if (featureKind == 2) {
            return new StaticFeatureWrapper(delegate);
        }
        return null;
    }

    @FeatureType
    public final String getFeatureType() {
        try {
            // The type string is fetched from the delegate on every call rather than cached.
            return this.delegate.zzf();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return null;
        }
    }
}
