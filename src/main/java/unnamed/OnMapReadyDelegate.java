/*
 * Adapts the binder-side map-ready call: zzb wraps the IGoogleMapDelegate it receives in a
 * GoogleMap and passes that map to the stored OnMapReadyCallback.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

final class OnMapReadyDelegate extends OnMapReadyCallbackStub {
    final OnMapReadyCallback callback;
    public OnMapReadyDelegate(MapDelegateHolder owner, OnMapReadyCallback callback) {

        super();
        this.callback = callback;
    }

    @Override
    public final void zzb(IGoogleMapDelegate delegate) {
        GoogleMap googleMap = new GoogleMap(delegate);
        callback.onMapReady(googleMap);
    }
}
