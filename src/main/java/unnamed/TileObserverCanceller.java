/*
 * Cancellation handle that detaches a Room invalidation observer from a MapTileManager. mode 0
 * removes it with removePoiObserver and any other value uses removeWayObserver. The observer must
 * be of the generated class matching that path, or the cast in cancel throws ClassCastException.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import com.solnoria.poi_detector.tiles.MapTileManager;
import com.solnoria.poi_detector.tiles.MapTileManager$getPoisForGeoHashes$updates$1$observer$1;
import com.solnoria.poi_detector.tiles.MapTileManager$getWaysForGeoHashes$updates$1$observer$1;

public final class TileObserverCanceller implements Cancellable2 {
    public final int mode;
    public final MapTileManager manager;
    public final InvalidationTracker.Observer observer;

    public TileObserverCanceller(MapTileManager manager, InvalidationTracker.Observer observer, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.observer = observer;
    }

    @Override
    public final void cancel() {
        switch (this.mode) {
            case 0:
                MapTileManager.removePoiObserver(this.manager, (MapTileManager$getPoisForGeoHashes$updates$1$observer$1) this.observer);
                return;
            default:
                MapTileManager.removeWayObserver(this.manager, (MapTileManager$getWaysForGeoHashes$updates$1$observer$1) this.observer);
                return;
        }
    }
}
