/*
 * Holds back creation of a Street View panorama delegate until a creation listener has been set.
 * Callbacks from getStreetViewPanoramaAsync that arrive while b() is null are queued. When
 * creation succeeds, the listener receives a StreetViewWrapper around the container and the new
 * delegate. The queued callbacks are then forwarded in arrival order and the queue is emptied. If
 * services are unavailable, the attempt ends quietly and the callbacks stay queued.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class StreetViewPanoramaDelegate extends com.google.android.gms.dynamic.a {
    private final ViewGroup container;
    protected OnDelegateCreatedListener delegateListener;
    private final Context context;
    private final StreetViewPanoramaOptions options;
    /**
     * Holds callbacks received while b() is still null.
     */
    private final List pendingCallbacks = new ArrayList();

    @Override
    public final void a(OnDelegateCreatedListener onDelegateCreatedListener) {
        // Stores the listener and then tries creation at once, since the listener was the missing
        // precondition.
        this.delegateListener = onDelegateCreatedListener;
        createDelegateIfReady();
    }

    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback onStreetViewPanoramaReadyCallback) {
        // Passes the callback straight on when b() is non-null; otherwise it waits in
        // pendingCallbacks.
        if (b() != null) {
            ((StreetViewWrapper) b()).getStreetViewPanoramaAsync(onStreetViewPanoramaReadyCallback);
        } else {
            this.pendingCallbacks.add(onStreetViewPanoramaReadyCallback);
        }
    }

    public StreetViewPanoramaDelegate(ViewGroup viewGroup, Context context, StreetViewPanoramaOptions streetViewPanoramaOptions) {
        this.container = viewGroup;
        this.context = context;
        this.options = streetViewPanoramaOptions;
    }

    public final void createDelegateIfReady() {
        // Does nothing without a listener or once b() is non-null.
        if (this.delegateListener == null || b() != null) {
            return;
        }
        try {
            Context context = this.context;
            com.google.android.gms.maps.a.a(context);

            IStreetViewPanoramaViewDelegate iStreetViewPanoramaViewDelegate = MapsCreator.getProvider(this.context, null).zzi(com.google.android.gms.dynamic.c.e(this.context), this.options);
            if (false) throw new RemoteException();

            this.delegateListener.onDelegateCreated(new StreetViewWrapper(this.container, iStreetViewPanoramaViewDelegate));

            // Forwards the queued callbacks in the order they were added; the list is cleared only
            // after all of them have been passed on.
            Iterator<OnStreetViewPanoramaReadyCallback> iter = this.pendingCallbacks.iterator();
            while (iter.hasNext()) {
                OnStreetViewPanoramaReadyCallback callback = iter.next();
                ((StreetViewWrapper) b()).getStreetViewPanoramaAsync(callback);
            }
            this.pendingCallbacks.clear();
        } catch (RemoteException e) {
            // A remote failure is rethrown unchecked through ThrowHelper2.
            ThrowHelper2.throwUnchecked(e);
        } catch (ServicesUnavailableException e) {
            // Creation is skipped without an error, and the callbacks stay queued because the
            // clear above is not reached.
            return;
        }
    }
}
