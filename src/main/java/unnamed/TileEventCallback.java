/*
 * Forwards each dispatched event, together with the stored manager, to one of two static
 * MapTileManager methods picked by selector.
 */
package unnamed;

import com.solnoria.poi_detector.tiles.MapTileManager;

/**
 * Routes events back to {@link MapTileManager}.
 */
public final class TileEventCallback implements EventConsumer {
    public final int selector;
    public final MapTileManager manager;

    public TileEventCallback(MapTileManager manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final void dispatch(Event event) {
        // Selector 0 goes to observeWaysForGeoHashes; every other value goes to
        // observePoisForGeoHashes.
        switch (this.selector) {
            case 0:
                MapTileManager.observeWaysForGeoHashes(manager, event);
                break;
            default:
                MapTileManager.observePoisForGeoHashes(manager, event);
                break;
        }
    }
}
