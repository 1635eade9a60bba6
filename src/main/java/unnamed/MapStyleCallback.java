/*
 * Routes Mapbox callbacks into static MapboxMapController handlers, passing along the controller
 * and map captured at construction. One object serves two roles: as a style-loaded callback, where
 * mode selects the handler, and as a rendered-feature query callback, which ignores mode.
 */
package unnamed;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;
import com.solnoria.map.MapboxMapController;

public final class MapStyleCallback implements StyleLoadedCallback, QueryRenderedFeaturesCallback {
    public final int mode;
    public final MapboxMapController controller;
    public final MapboxMap map;

    public MapStyleCallback(int mode, MapboxMap map, MapboxMapController controller) {
        this.mode = mode;
        this.controller = controller;
        this.map = map;
    }

    @Override
    public void run(StyleLoaded styleLoaded) {
        // Only mode 0 takes the bare-bone handler; 1, -1 or any other value goes to the full style
        // handler.
        switch (mode) {
            case 0:
                MapboxMapController.onBareBoneStyleLoaded(controller, map, styleLoaded);
                return;
            default:
                MapboxMapController.onStyleLoaded(controller, map, styleLoaded);
                return;
        }
    }

    @Override
    public void run(Expected result) {
        MapboxMapController.onQueriedFeatures(controller, map, result);
    }
}
