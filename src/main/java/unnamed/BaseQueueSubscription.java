/*
 * Abstract base that extends AtomicInteger, leaving the inherited counter to subclasses, and
 * implements QueueSubscription; subclasses supply request and cancel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseQueueSubscription<T> extends AtomicInteger implements QueueSubscription<T> {
    private static final long serialVersionUID = -6671519529404341862L;

    public BaseQueueSubscription() {}

    public BaseQueueSubscription(int unused) {}

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T t1, T t2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public abstract void request(long n);

    @Override
    public abstract void cancel();
}
