package unnamed;

import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;

/**
 * Forwards camera change and style data callbacks to the map controller.
 */
public final class MapCallbacks implements CameraChangedCoalescedCallback, StyleDataLoadedCallback {
  /**
   * One instance can be registered for both events. The two run overloads differ only in parameter
   * type.
   */
  public final MapController controller;

  /**
   * Primary constructor for this callback.
   *
   * @param mapController map controller instance.
   */
  public MapCallbacks(MapController mapController) {
    this.controller = mapController;
  }

  /**
   * Callback is being called as soon as map camera state gets updated.
   *
   * @param cameraChangedCoalesced the callback actual data.
   */
  @Override
  public void run(CameraChangedCoalesced cameraChangedCoalesced) {
    // Passes the camera update to MapController.f together with the controller.
    MapController.f(controller, cameraChangedCoalesced);
  }

  /**
   * Callback is being called as soon as the map style finished its processing.
   *
   * @param styleDataLoaded the callback actual data.
   */
  @Override
  public void run(StyleDataLoaded styleDataLoaded) {
    // Passes the style data to MapController.g together with the controller.
    MapController.g(controller, styleDataLoaded);
  }
}
