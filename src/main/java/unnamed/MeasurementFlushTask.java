/*
 * Runnable that calls the static x0.m each time it runs. The int constructor ignores its argument.
 */
package unnamed;

public final class MeasurementFlushTask implements Runnable {
    public MeasurementFlushTask() {
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.x0.m();
    }

    public MeasurementFlushTask(int i) {
    }
}
