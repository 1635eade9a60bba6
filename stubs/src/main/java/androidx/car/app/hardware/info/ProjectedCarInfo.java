// Stand-in for car app-projected's ProjectedCarInfo (androidx.car.app:app-projected, not served): the one
// static member its caller (unnamed/TaskRunnable, a task run on an executor) hands a car data listener to.
// Under this build no projection host feeds car data, so the listener is given nothing.
package androidx.car.app.hardware.info;

import androidx.car.app.hardware.common.OnCarDataAvailableListener;

public class ProjectedCarInfo {
    private ProjectedCarInfo() {}

    /** Delivers the pending car data to the listener; without a projection host there is none to deliver. */
    public static void a(OnCarDataAvailableListener<?> listener) {
    }
}
