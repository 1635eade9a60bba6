/*
 * Adapts an Android ViewConfiguration to GestureConfig. The two timeouts come from static
 * ViewConfiguration methods, so they do not depend on the wrapped instance. Fling velocities and
 * touch slop use the instance's scaled values. The two handwriting values are read through
 * ViewConfigurationApi34 on API level 34 and above, and are fixed constants below it.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigAdapter implements GestureConfig {
    public final ViewConfiguration viewConfiguration;

    public ViewConfigAdapter(ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    @Override // unnamed.GestureConfig
    public final long doubleTapTimeoutMillis() {
        // The static int timeout widens to the interface's long.
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override // unnamed.GestureConfig
    public final long longPressTimeoutMillis() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override // unnamed.GestureConfig
    public final float minimumFlingVelocity() {
        return this.viewConfiguration.getScaledMinimumFlingVelocity();
    }

    @Override // unnamed.GestureConfig
    public final float handwritingSlop() {
        if (Build.VERSION.SDK_INT >= 34) {
            return ViewConfigurationApi34.getScaledHandwritingSlop(this.viewConfiguration);
        }
        // Below API level 34, a fixed 2.0 is returned instead of a device-scaled value.
        return 2.0f;
    }

    @Override // unnamed.GestureConfig
    public final float maximumFlingVelocity() {
        return this.viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override // unnamed.GestureConfig
    public final float touchSlop() {
        return this.viewConfiguration.getScaledTouchSlop();
    }

    @Override // unnamed.GestureConfig
    public final float handwritingGestureLineMargin() {
        if (Build.VERSION.SDK_INT >= 34) {
            return ViewConfigurationApi34.getScaledHandwritingGestureLineMargin(this.viewConfiguration);
        }
        // Below API level 34, a fixed 16.0 is returned instead of a device-scaled value.
        return 16.0f;
    }
}
