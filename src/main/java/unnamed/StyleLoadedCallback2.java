/*
 * Passes a loaded style, together with the controller and layer list fixed at construction, to one
 * of two static controller handlers chosen by kind.
 */
package unnamed;

import com.mapbox.maps.Style;
import com.solnoria.map.MapboxMapController;

import java.util.List;

/**
 * Forwards style-loaded events to {@link MapboxMapController}.
 */
public final class StyleLoadedCallback2 implements Style.OnStyleLoaded {
    public final MapboxMapController controller;
    public final List layers;
    public final int kind;

    public StyleLoadedCallback2(
        MapboxMapController controller,
        List layers,
        int kind
    ) {
        this.kind = kind;
        this.controller = controller;
        this.layers = layers;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // Kind 0 selects applyParkedSource; any other kind, not only 1, selects
        // handleReportsOnStyle.
        switch (this.kind) {
            case 0:
                MapboxMapController.applyParkedSource(this.controller, this.layers, style);
                break;
            default:
                MapboxMapController.handleReportsOnStyle(this.controller, this.layers, style);
                break;
        }
    }
}
