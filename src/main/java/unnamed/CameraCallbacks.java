/*
 * One object serves two Mapbox callback interfaces and passes each call, with the held controller,
 * to a static handler on MapboxMapController. Camera-change events go to the zoom handler. Async
 * operation results go to the handler that reloads the style after data is cleared.
 */
package unnamed;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.AsyncOperationResultCallback;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.solnoria.map.MapboxMapController;

public final class CameraCallbacks implements AsyncOperationResultCallback, CameraChangedCallback {
    public final MapboxMapController controller;

    @Override
    public void run(CameraChanged cameraChanged) {
        MapboxMapController.onCameraChangedZoom(this.controller, cameraChanged);
    }

    public CameraCallbacks(MapboxMapController controller) {
        this.controller = controller;
    }

    @Override
    public void run(Expected expected) {
        MapboxMapController.onDataClearedReloadStyle(this.controller, expected);
    }
}
