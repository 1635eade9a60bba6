/*
 * BaseQueue whose poll and offer each run under one shared lock, so calls to these two methods
 * from different threads never overlap. Methods not overridden here take no lock.
 */
package unnamed;

public final class SynchronizedQueue extends BaseQueue {
    public final Object lock = new Object();

    public SynchronizedQueue(int i) {
        super(i);
    }

    @Override
    public final Object poll() {
        Object t;
        synchronized (this.lock) {
            t = super.poll();
        }
        return t;
    }

    @Override
    public final boolean offer(Object t) {
        boolean offer;
        synchronized (this.lock) {
            offer = super.offer(t);
        }
        return offer;
    }
}
