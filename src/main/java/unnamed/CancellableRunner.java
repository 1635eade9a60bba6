/*
 * Runs a pending task at most once. The first call sets cancelled under the lock, and every later
 * call returns at once. The task runs outside the lock. Afterwards the running flag is cleared and
 * notifyAll is called, also when the task throws, so any thread waiting on this object's monitor
 * is woken.
 */
package unnamed;

public final class CancellableRunner {
    public boolean cancelled;
    public ValueHolder pendingTask;
    public boolean running;

    public final void runOnceOrCancel() {
        ValueHolder stateCallback;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            stateCallback = this.pendingTask;
        }
        if (stateCallback != null) {
            try {
                Runnable mainRunnable = (Runnable) stateCallback.primary;
                CancelHandle transition = (CancelHandle) stateCallback.secondary;
                Runnable cancelRunnable = (Runnable) stateCallback.tertiary;
                // With no main runnable, the cancel handle is cancelled and the cancel runnable is
                // run instead.
                if (mainRunnable != null) {
                    mainRunnable.run();
                } else {
                    transition.cancel();
                    cancelRunnable.run();
                }
            } catch (Throwable th) {
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw th;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }
}
