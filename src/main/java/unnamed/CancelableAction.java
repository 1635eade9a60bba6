/*
 * Implements Cancelable by running, on cancel, one static no-argument call chosen by the kind
 * fixed at construction.
 */
package unnamed;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;

public final class CancelableAction implements Cancelable {
  public final int kind;

  public CancelableAction(int kind) {
    this.kind = kind;
  }

  @Override
  public final void cancel() {
    // Kinds 0 to 5 each select their own call; any other value, including negatives, runs the
    // default call.
    switch (kind) {
      case 0:
        CameraAnimationsPluginImpl.c();
        break;
      case 1:
        CameraAnimationsPluginImpl.b();
        break;
      case 2:
        CameraAnimationsPluginImpl.a();
        break;
      case 3:
        CameraAnimationsUtils.a();
        break;
      case 4:
        MapboxMap.l();
        break;
      case 5:
        MapboxMap.k();
        break;
      default:
        MapboxMap.d();
        break;
    }
  }
}
