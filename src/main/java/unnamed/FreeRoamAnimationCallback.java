/*
 * A function object that either applies or releases camera animations for a free-roam camera mode.
 * The choice is fixed at construction by $r8$classId: 0 applies them, and any other value releases
 * them.
 */
package unnamed;

import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.solnoria.map.camera.CameraModeFreeRoam;

import kotlin.jvm.functions.Function1;

public final class FreeRoamAnimationCallback implements Function1 {
    public final int $r8$classId;
    public final CameraModeFreeRoam roam;

    public FreeRoamAnimationCallback(CameraModeFreeRoam freeRoam, int i) {
        this.$r8$classId = i;
        this.roam = freeRoam;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a CameraAnimationsPlugin, or this cast throws ClassCastException.
        CameraAnimationsPlugin cameraAnimations = (CameraAnimationsPlugin) obj;
        switch ($r8$classId) {
            case 0:
                return CameraModeFreeRoam.applyCameraAnimations(roam, cameraAnimations);
            default:
                return CameraModeFreeRoam.releaseCameraAnimations(roam, cameraAnimations);
        }
    }
}
