/*
 * Lazily supplies one shared zzgy instance, created from DefaultMeasurementImpl on the first call
 * to get. Both methods synchronize on the class.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgy;

public final class MeasurementHolder {
    private static zzgy instance;

    public static synchronized zzgy get() {
        if (instance == null) {
            // Runs only while no instance is set, and the lock is held across the check, so get
            // never triggers the exception.
            init2(new DefaultMeasurementImpl());
        }

        return instance;
    }

    private static synchronized void init2(zzgy instance) {
        if (MeasurementHolder.instance == null) {
            MeasurementHolder.instance = instance;
        } else {
            throw new IllegalStateException("init() already called");
        }
    }
}
