/*
 * Drains a scheduler's queued frame callbacks, either on a Choreographer frame or from a Handler
 * fallback. Both entry points first call clearPendingCallbacks on the scheduler. doFrame then
 * takes the queued list under the lock and runs it. run only unregisters the frame callback when
 * nothing is queued.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

import kotlin.Unit;

public final class FrameDispatcher implements Choreographer.FrameCallback, Runnable {
    public final FrameScheduler scheduler;

    public FrameDispatcher(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        ArrayList callbacks;
        // The frame has arrived, so the Handler fallback posted for this dispatcher is dropped.
        this.scheduler.handler.removeCallbacks(this);
        FrameScheduler.clearPendingCallbacks(this.scheduler);
        FrameScheduler frameScheduler = this.scheduler;
        synchronized (frameScheduler.lock) {
            // If nothing was scheduled, there is no batch to run.
            if (!frameScheduler.scheduled) {
                return;
            }
            frameScheduler.scheduled = false;
            // Swapping pending with spare under the lock lets the callbacks run outside it while
            // new posts go into the other list. Clearing the batch afterwards leaves that list
            // empty for reuse.
            callbacks = frameScheduler.pending;
            frameScheduler.pending = frameScheduler.spare;
            frameScheduler.spare = callbacks;
        }
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((Choreographer.FrameCallback) callbacks.get(i)).doFrame(j);
        }
        callbacks.clear();
    }

    @Override // java.lang.Runnable
    public final void run() {
        FrameScheduler.clearPendingCallbacks(this.scheduler);
        FrameScheduler frameScheduler = this.scheduler;
        synchronized (frameScheduler.lock) {
            // The frame callback is removed and scheduled reset only when the queue is empty;
            // queued work is left for the next frame.
            if (frameScheduler.pending.isEmpty()) {
                frameScheduler.choreographer.removeFrameCallback(this);
                frameScheduler.scheduled = false;
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
