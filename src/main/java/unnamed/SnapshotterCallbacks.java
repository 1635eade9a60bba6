/*
 * Receives three kinds of map style events and forwards each to a static Snapshotter method along
 * with a weak reference to the snapshotter. The weak reference means that holding this callback
 * does not keep the snapshotter reachable.
 */
package unnamed;

import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;

import java.lang.ref.WeakReference;

public final class SnapshotterCallbacks implements StyleDataLoadedCallback, StyleLoadedCallback, StyleImageMissingCallback {
    public final WeakReference snapshotterRef;

    public SnapshotterCallbacks(WeakReference snapshotterRef) {
        this.snapshotterRef = snapshotterRef;
    }

    @Override
    public void run(StyleImageMissing data) {
        // Missing-image events go to Snapshotter.d, data-loaded events to f, and style-loaded
        // events to h.
        Snapshotter.d(this.snapshotterRef, data);
    }

    @Override
    public void run(StyleDataLoaded data) {
        Snapshotter.f(this.snapshotterRef, data);
    }

    @Override
    public void run(StyleLoaded data) {
        Snapshotter.h(this.snapshotterRef, data);
    }
}
