/*
 * Public polyline facade over a remote zzao delegate. Each method makes exactly one delegate call,
 * and it converts nothing except tags, which pass through ObjectWrapper, and patterns, which pass
 * through PatternItem.zza. Every RemoteException goes to ThrowHelper2.throwUnchecked, and a getter
 * returns the literal after that call (false, 0, 0.0F or null) only if the helper returns
 * normally. The remote side also decides equality and hashing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

/** Wraps a remote map shape delegate; on a remote failure the error is reported and a default value returned. */
public final class PolylineDelegate {
    /**
     * Set once in the constructor and never replaced, so every call reaches the same remote
     * object.
     */
    private final zzao delegate;

    public PolylineDelegate(zzao delegate) {
        // A null delegate is rejected here, which lets the methods below call it without their own
        // null check.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final void remove() {
        try {
            this.delegate.zzo();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.zzC();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            // The fallback values in this class are reached only if ThrowHelper2.throwUnchecked
            // returns instead of throwing.
            return false;
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.zzp(visible);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final boolean isGeodesic() {
        try {
            return this.delegate.zzD();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return false;
        }
    }

    public final void setGeodesic(boolean geodesic) {
        try {
            this.delegate.zzr(geodesic);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final boolean isClickable() {
        try {
            return this.delegate.zzE();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return false;
        }
    }

    public final void setClickable(boolean clickable) {
        try {
            this.delegate.zzz(clickable);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final void setPoints(List<LatLng> points) {
        try {
            // This check sits inside the try, but its failure is not a RemoteException. A null
            // list therefore escapes as whatever Preconditions throws and never reaches the
            // delegate.
            Preconditions.checkNotNull(points, "points must not be null.");
            this.delegate.zzt(points);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final List<LatLng> getPoints() {
        try {
            return this.delegate.zzm();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            // On the fallback path the list getters return null, not an empty list, so callers
            // must check for null.
            return null;
        }
    }

    public final void setHoles(List<? extends List<LatLng>> holes) {
        try {
            // Unlike setPoints, holes is passed on without a null check.
            this.delegate.zzs(holes);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final List<List<LatLng>> getHoles() {
        try {
            return this.delegate.zzl();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return null;
        }
    }

    public final void setWidth(float width) {
        try {
            this.delegate.zzx(width);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final float getWidth() {
        try {
            return this.delegate.zzd();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return 0.0F;
        }
    }

    public final void setColor(int color) {
        try {
            this.delegate.zzu(color);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final int getColor() {
        try {
            return this.delegate.zzf();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return 0;
        }
    }

    public final int getJointType() {
        try {
            return this.delegate.zzg();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return 0;
        }
    }

    public final void setJointType(int jointType) {
        try {
            this.delegate.zzq(jointType);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final List<PatternItem> getPattern() {
        try {
            // The delegate's raw list is converted through PatternItem.zza before it is returned.
            return PatternItem.zza(this.delegate.zzn());
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return null;
        }
    }

    public final void setPattern(List<PatternItem> pattern) {
        try {
            this.delegate.zzw(pattern);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final int getStrokeColor() {
        try {
            return this.delegate.zzh();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return 0;
        }
    }

    public final void setStrokeColor(int color) {
        try {
            this.delegate.zzv(color);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final String getId() {
        try {
            return this.delegate.zzk();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return null;
        }
    }

    public final void setTag(Object tag) {
        try {
            // The tag is wrapped with ObjectWrapper before it crosses to the delegate, and getTag
            // unwraps it the same way.
            this.delegate.zzy(ObjectWrapper.wrap(tag));
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final Object getTag() {
        try {
            return ObjectWrapper.unwrap(this.delegate.zzj());
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return null;
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.zzA(zIndex);
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.zze();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return 0.0F;
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash comes from the remote object, just as equals is decided remotely, so the
            // two stay paired.
            return this.delegate.zzi();
        } catch (RemoteException e) {
            ThrowHelper2.throwUnchecked(e);
            return 0;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // A null reference or any non-PolylineDelegate object compares unequal without a remote
        // call.
        if (!(other instanceof PolylineDelegate)) {
            return false;
        } else {
            try {
                // This delegate receives the other facade's delegate, and zzB gives the answer.
                return this.delegate.zzB(((PolylineDelegate)other).delegate);
            } catch (RemoteException e) {
                ThrowHelper2.throwUnchecked(e);
                return false;
            }
        }
    }
}
