/*
 * Process-wide lifecycle source backed by one registry. activityResumed acts only when the resumed
 * count goes from 0 to 1. The first time, it dispatches ON_RESUME to the registry. Later, it
 * removes the pending delayed-pause runnable from the handler instead.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycleOwner implements LifecycleProvider {

    public int startedCounter = 0;
    public int resumedCounter = 0;
    public boolean pendingStop = true;
    public boolean firstResume = true;
    public final LifecycleStateRegistry registry = new LifecycleStateRegistry(this, true);
    public Handler handler;

    public static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    public final TaskRunnable delayedPause = new TaskRunnable(this, 5);

    public final SchedulerConfig initializationRunnable = new SchedulerConfig(this, 29);

    public final void activityResumed() {
        // handler must be set before any resume after the first, or removeCallbacks is called on
        // null.
        if (++resumedCounter == 1) {
            if (firstResume) {
                registry.handleEvent(SettingsValue.ON_RESUME);
                firstResume = false;
            } else {
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}
