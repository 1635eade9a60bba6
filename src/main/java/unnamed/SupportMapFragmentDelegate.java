/*
 * Creates the map fragment delegate lazily, once both an Activity and an OnDelegateCreatedListener
 * are known. setActivity and a(...) each store their part and call initializeDelegate, which does
 * nothing until both are set or when b() already returns an object. On creation the listener
 * receives a MapFragmentLifecycleDelegate, and getMapAsync callbacks queued while b() was null are
 * replayed. getMapAsync forwards to b() when it is non-null and queues the callback otherwise.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SupportMapFragmentDelegate extends com.google.android.gms.dynamic.a
{
    private Activity activity;
    protected OnDelegateCreatedListener listener;
    /**
     * Callbacks received while b() is null, kept in arrival order.
     */
    private final List pendingCallbacks = new ArrayList();

    private final androidx.fragment.app.n fragmentManager;

    public SupportMapFragmentDelegate(androidx.fragment.app.n fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    public static void setActivity(SupportMapFragmentDelegate delegate, Activity activity)
    {
            delegate.activity = activity;
            delegate.initializeDelegate();
    }

    @Override
    public final void a(OnDelegateCreatedListener onDelegateCreatedListener)
    {
        listener = onDelegateCreatedListener;
        initializeDelegate();
    }

    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback)
    {
        if(b() != null)
        {
            ((MapFragmentLifecycleDelegate)b()).getMapAsync(onMapReadyCallback);
        } else
        {
            pendingCallbacks.add(onMapReadyCallback);
        }
    }

    public final void initializeDelegate()
    {
        // Returns early when the activity or the listener is missing, or when b() is already
        // non-null, so repeated calls create nothing new.
        if(activity == null || listener == null || b() != null)
            return;
        try
        {
            if(false)
                throw (RemoteException) null;
            com.google.android.gms.maps.a.a(activity);
            IMapFragmentDelegate mapFragmentDelegate = MapsCreatorLoader.getCreator(activity, null).zzf(com.google.android.gms.dynamic.c.e(activity));
            // A null delegate from the creator leaves the listener uncalled and the pending
            // callbacks queued.
            if(mapFragmentDelegate == null)
                return;
            listener.onDelegateCreated(new MapFragmentLifecycleDelegate(fragmentManager, mapFragmentDelegate));
            // Replays queued callbacks in the order they were added, then clears the queue so none
            // runs twice.
            Iterator iterator1 = pendingCallbacks.iterator();
            while(iterator1.hasNext())
            {
                ((MapFragmentLifecycleDelegate)b()).getMapAsync((OnMapReadyCallback)iterator1.next());
            }
            pendingCallbacks.clear();
            return;
        }
        catch(RemoteException remoteException)
        {
            // A RemoteException is handed to RemoteExceptions.rethrow.
            RemoteExceptions.rethrow(remoteException);
        }
        catch (ErrorCodeException e) {
            // An ErrorCodeException ends initialization silently, and pending callbacks stay
            // queued.
            return;
        }
    }
}
