/*
 * Relays upstream values to a downstream subscriber through a single held value in item, emitting
 * only against the demand counted in requested. The AtomicInteger it extends counts drain calls,
 * so one thread at a time runs the drain loop while calls from other threads make it run another
 * pass. Upstream is asked for unbounded items, so only downstream demand limits emission.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

abstract class DrainingSubscriber<T, R> extends AtomicInteger implements StreamSubscriber<T>, StreamSubscription {
    private static final long SERIAL_VERSION = -5050301752721603566L;
    volatile boolean cancelled;
    volatile boolean done;
    /**
     * Not volatile: it is written before the volatile done, so a drain that reads done as true
     * also sees the error.
     */
    Throwable error;
    final Subscriber2 downstream;
    StreamSubscription upstream;
    final AtomicLong requested = new AtomicLong();
    final AtomicReference<R> item = new AtomicReference<>();

    @Override
    public abstract void onNext(T t);

    public DrainingSubscriber(Subscriber2 subscriber2) {
        this.downstream = subscriber2;
    }

    @Override
    public final void onSubscribe(StreamSubscription subscription) {
        if (SubscriptionValidation.validateSubscription(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onComplete() {
        this.done = true;
        drain();
    }

    @Override
    public final void onError(Throwable th) {
        this.error = th;
        this.done = true;
        drain();
    }

    public final void drain() {
        Subscriber2 subscriber2;
        AtomicReference<R> atomicReference;
        // A non-zero count means another thread is already draining; the increment tells that
        // thread to run one more pass.
        if (getAndIncrement() != 0) {
            return;
        }
        int i = 1;
        Subscriber2 subscriber22 = this.downstream;
        AtomicLong atomicLong = this.requested;
        AtomicReference<R> atomicReference2 = this.item;
        while (true) {
            long j = 0;
            while (j != atomicLong.get()) {
                boolean z = this.done;
                R andSet = atomicReference2.getAndSet(null);
                boolean z2 = andSet == null;
                subscriber2 = subscriber22;
                atomicReference = atomicReference2;
                if (checkTerminated(z, z2, subscriber22, atomicReference2)) {
                    return;
                }
                if (z2) {
                    break;
                }
                subscriber2.onNext(andSet);
                j++;
                subscriber22 = subscriber2;
                atomicReference2 = atomicReference;
            }
            subscriber2 = subscriber22;
            atomicReference = atomicReference2;
            // When demand is used up, termination is still checked, using get rather than
            // getAndSet. A completion with nothing held is delivered without further requests,
            // while a held value stays stored.
            if (j != atomicLong.get() || !checkTerminated(this.done, atomicReference.get() == null, subscriber2, atomicReference)) {
                if (j != 0) {
                    RequestCounter.subtractProduced(atomicLong, j);
                }
                // Subtracts the calls already accounted for; a non-zero result means more calls
                // arrived, so the loop runs again. Example: two drain calls during the first pass
                // leave the count at 3, minus 1 gives 2, and the next pass subtracts 2 to reach 0
                // and exit.
                i = addAndGet(-i);
                if (i == 0) {
                    return;
                }
                subscriber22 = subscriber2;
                atomicReference2 = atomicReference;
            } else {
                return;
            }
        }
    }

    /**
     * Cancellation wins over everything and drops the held value. An error is delivered even while
     * a value is held, but plain completion waits until the slot is empty.
     */
    public final boolean checkTerminated(boolean z, boolean z2, Subscriber2 subscriber2, AtomicReference<R> atomicReference) {
        if (this.cancelled) {
            atomicReference.lazySet(null);
            return true;
        } else if (z) {
            Throwable th = this.error;
            if (th != null) {
                atomicReference.lazySet(null);
                subscriber2.onError(th);
                return true;
            } else if (z2) {
                subscriber2.onComplete();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void request(long j) {
        if (SubscriptionValidation.validateRequest(j)) {
            RequestCounter.addRequested(this.requested, j);
            drain();
        }
    }

    @Override
    public final void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            // Clears the slot only if no drain is running; otherwise the running drain sees
            // cancelled on its next check and clears it there.
            if (getAndIncrement() == 0) {
                this.item.lazySet(null);
            }
        }
    }
}
