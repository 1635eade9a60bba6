/*
 * Background thread, started by its own constructor, that waits on a one-shot latch for the given
 * number of milliseconds. If the latch is not counted down in time, or the wait is interrupted, it
 * calls release on the watched client and sets timedOut. The client is held weakly, so a client
 * that has already been collected is skipped and timedOut stays false.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class TimeoutWatchdog extends Thread {
    /**
     * Counting this down before the deadline ends the wait without calling release.
     */
    final CountDownLatch latch;
    private final WeakReference<WatchedClient> owner;
    boolean timedOut;
    private final long timeoutMillis;

    public TimeoutWatchdog(WatchedClient client, long millis) {
        this.owner = new WeakReference<>(client);
        this.timeoutMillis = millis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // All fields are assigned before start, so the new thread sees them.
        start();
    }

    private void notifyTimeout() {
        WatchedClient client = this.owner.get();
        if (client != null) {
            client.release();
            this.timedOut = true;
        }
    }

    @Override
    public void run() {
        try {
            // A zero or negative timeout makes await return false at once unless the latch is
            // already open, so release happens straight away.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                notifyTimeout();
            }
        } catch (InterruptedException unused) {
            notifyTimeout();
        }
    }
}
