package unnamed;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

/**
 * Forwards a loaded style to MapboxMap.
 */
public final class StyleLoadedListener implements Style.OnStyleLoaded {

    @Override
    public void onStyleLoaded(Style style) {
        MapboxMap.i(style);
    }
}
