/*
 * Acts as both a subscriber to an upstream source and a source for exactly one downstream
 * subscriber. Items from onNext go into a single-producer single-consumer queue, and drain hands
 * them out. The isFused object is both the subscription given downstream and the work-in-progress
 * counter: only one thread drains at a time, and other callers just raise the counter to signal
 * missed work. A drain either emits queued items up to the requested amount or, after the
 * subscriber accepts fusion, only signals with onNext(null) so the subscriber polls the queue
 * itself. Terminal state lives in done, error and disposed.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Processor that buffers incoming items in a queue and relays them to a single
 * Subscriber as it requests them.
 *
 * <p>Any further Subscriber receives an {@link IllegalStateException}.
 */
public final class SingleSubscriberProcessor<T> extends SubjectBase<T> {
    /**
     * Set by cancel; once true, drains stop emitting and later items and terminal signals are
     * ignored.
     */
    volatile boolean disposed;
    /**
     * Set once by onError or onComplete, after error is written, so a reader that sees done as
     * true also sees the error.
     */
    volatile boolean done;

    Throwable error;

    /**
     * Set when the subscriber's fusion request includes bit 2; drain then uses drainFused.
     */
    boolean outputFused;

    final SpscQueue<T> queue;

    /**
     * The one downstream subscriber; reset to null on termination or cancellation.
     */
    final AtomicReference<Subscriber2> actual;

    /**
     * doTerminate swaps this to null before running it, so the callback runs at most once across
     * error, completion and cancel.
     */
    final AtomicReference<Runnable> onTerminate;

    /**
     * When false, an error is delivered as soon as it is seen and queued items are dropped; when
     * true, queued items go out first.
     */
    final boolean delayError;

    /**
     * Flips to true for the first subscriber; every later subscriber gets the
     * IllegalStateException.
     */
    final AtomicBoolean terminator;
    /**
     * Holds the ProcessorSubscription, which is passed downstream in onSubscribe and also counts
     * pending drain requests.
     */
    final BaseQueueSubscription<T> isFused;

    /**
     * Outstanding downstream demand; Long.MAX_VALUE means unbounded and is never decremented.
     */
    final AtomicLong requested;

    @MustUseResult
    public static <T> SingleSubscriberProcessor<T> create() {
        // Default buffer size, no terminate callback, and errors held until the queue empties.
        return new SingleSubscriberProcessor<T>(ReactiveStream.bufferSize(), null, true);
    }

    @MustUseResult
    public static <T> SingleSubscriberProcessor<T> createWithCapacity(int capacityHint) {
        ArgumentChecks.requirePositive(capacityHint, "capacityHint");
        return new SingleSubscriberProcessor<T>(capacityHint, null, true);
    }

    @MustUseResult
    public static <T> SingleSubscriberProcessor<T> createWithTerminate(int capacityHint, Runnable onTerminate) {
        return createFull(capacityHint, onTerminate, true);
    }

    @MustUseResult
    public static <T> SingleSubscriberProcessor<T> createFull(int capacityHint, Runnable onTerminate, boolean delayError) {
        // Unlike the constructor, which accepts null, this factory requires a callback.
        Objects.requireNonNull(onTerminate, "onTerminate");
        ArgumentChecks.requirePositive(capacityHint, "capacityHint");
        return new SingleSubscriberProcessor<T>(capacityHint, onTerminate, delayError);
    }

    public SingleSubscriberProcessor(int capacityHint, Runnable onTerminate, boolean delayError) {
        super(0);
        this.queue = new SpscQueue<T>(capacityHint);
        this.onTerminate = new AtomicReference<Runnable>(onTerminate);
        this.delayError = delayError;
        this.actual = new AtomicReference<Subscriber2>();
        this.terminator = new AtomicBoolean();
        this.isFused = new ProcessorSubscription();
        this.requested = new AtomicLong();
    }

    @MustUseResult
    public static <T> SingleSubscriberProcessor<T> createWithDelayError(boolean delayError) {
        return new SingleSubscriberProcessor<T>(
            ReactiveStream.bufferSize(), null, delayError);
    }

    public final void doTerminate() {
        Runnable r = onTerminate.getAndSet(null);
        if (r != null) {
            r.run();
        }
    }

    public final void drain() {
        // Only the caller that moves the counter from 0 continues; the others only raise it, and
        // the active drainer treats the extra count as missed work.
        if (isFused.getAndIncrement() != 0) {
            return;
        }

        Subscriber2 a = actual.get();
        int missed = 1;
        // While no subscriber is attached, loop until all missed signals are consumed, rereading
        // actual in case a subscriber arrived in the meantime.
        for (;;) {
            if (a != null) {
                if (outputFused) {
                    drainFused(a);
                } else {
                    drainRegular(a);
                }
                // The chosen drain loop takes over the counter from here, so this returns without
                // decrementing.
                return;
            }
            missed = isFused.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
            a = actual.get();
        }
    }

    public final void drainRegular(Subscriber2 a) {
        int missed = 1;

        final SpscQueue<T> q = queue;
        final boolean failFast = !delayError;

        for (;;) {
            long r = requested.get();
            long e = 0L;

            while (r != e) {
                // done is read before polling: if it was already true and the poll comes back
                // empty, nothing more can arrive, so termination is safe to signal.
                boolean d = done;

                T t = q.poll();
                boolean empty = t == null;

                if (checkTerminated(failFast, d, empty, a, q)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(t);

                e++;
            }

            // With demand used up, still check termination, so a finished stream with an empty
            // queue completes without waiting for more requests.
            if (r == e) {
                boolean d = done;
                boolean empty = q.isEmpty();
                if (checkTerminated(failFast, d, empty, a, q)) {
                    return;
                }
            }

            if (e != 0) {
                if (r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
            }

            // Drain calls made during this pass leave w nonzero, and the loop runs again. For
            // example, two extra calls raise the counter from 1 to 3, and subtracting 1 leaves w =
            // 2.
            int w = isFused.addAndGet(-missed);
            if (w == 0) {
                break;
            }
            missed = w;
        }
    }

    public final void drainFused(Subscriber2 a) {
        int missed = 1;

        final SpscQueue<T> q = queue;
        final boolean failFast = !delayError;

        for (;;) {
            if (disposed) {
                actual.lazySet(null);

                return;
            }

            boolean d = done;

            if (failFast && d && error != null) {
                q.clear();
                actual.lazySet(null);
                a.onError(error);

                return;
            }

            // in fused mode the items are taken from the queue by the subscriber itself
            a.onNext(null);

            // The item signal comes first, so the subscriber can poll the remaining items before
            // onError or onComplete arrives.
            if (d) {
                actual.lazySet(null);

                Throwable e = error;
                if (e != null) {
                    a.onError(e);
                } else {
                    a.onComplete();
                }

                return;
            }

            missed = isFused.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * Returns true when draining must stop: after cancellation, which clears the queue; on an
     * error in fail-fast mode; or once done with an empty queue, which sends the stored error or
     * completion.
     */
    public final boolean checkTerminated(boolean failFast, boolean d, boolean empty, Subscriber2 a, SpscQueue<T> q) {
        if (disposed) {
            q.clear();
            actual.lazySet(null);
            return true;
        }

        if (d) {
            if (failFast && error != null) {
                q.clear();
                actual.lazySet(null);
                a.onError(error);
                return true;
            }
            if (empty) {
                Throwable e = error;
                actual.lazySet(null);
                if (e != null) {
                    a.onError(e);
                } else {
                    a.onComplete();
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final void subscribeActual(Subscriber2 actual) {
        // Reading first skips the compareAndSet when the slot is already taken; compareAndSet lets
        // only one of several racing subscribers win.
        if (terminator.get() || !terminator.compareAndSet(false, true)) {
            ErrorSubscription.signalError(
                new IllegalStateException("This processor allows only a single Subscriber"),
                actual);
            return;
        }

        // Demand requested inside onSubscribe stays in requested; that early drain sees no
        // subscriber, and the drain after the subscriber is stored serves it.
        actual.onSubscribe(isFused);
        this.actual.set(actual);
        // A cancel made inside onSubscribe has already set disposed, so the reference is dropped
        // instead of draining.
        if (disposed) {
            this.actual.lazySet(null);
        } else {
            drain();
        }
    }

    @Override
    public final void onSubscribe(UpstreamSubscription s) {
        // Asks upstream for everything and relies on the queue to hold items; an already finished
        // or cancelled processor cancels the new upstream instead.
        if (done || disposed) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(T t) {
        NullChecks.requireNotNull(t, "onNext called with a null value.");
        // Items after termination or cancellation are dropped silently.
        if (done || disposed) {
            return;
        }

        queue.offer(t);
        drain();
    }

    @Override
    public final void onError(Throwable t) {
        NullChecks.requireNotNull(t, "onError called with a null Throwable.");
        // A second error cannot be delivered downstream, so it goes to ErrorHooks.reportError.
        if (done || disposed) {
            ErrorHooks.reportError(t);
            return;
        }

        error = t;
        done = true;

        doTerminate();
        drain();
    }

    @Override
    public final void onComplete() {
        if (done || disposed) {
            return;
        }

        done = true;

        doTerminate();
        drain();
    }

    @Override
    @MustUseResult
    public final boolean hasSubscriber() {
        return actual.get() != null;
    }

    @Override
    @MustUseResult
    public final boolean hasThrowable() {
        // hasThrowable and hasComplete are both false until done, and getThrowable returns null
        // before then.
        return done && error != null;
    }

    @Override
    @MustUseResult
    public final Throwable getThrowable() {
        if (done) {
            return error;
        }
        return null;
    }

    @Override
    @MustUseResult
    public final boolean hasComplete() {
        return done && error == null;
    }

    public final class ProcessorSubscription extends BaseQueueSubscription<T> {

        private static final long serialVersionUID = -4896760517184205454L;

        public ProcessorSubscription() {
            super(0);
        }

        @Override
        public final void request(long n) {
            if (RequestValidator.isValid(n)) {
                // Demand is added to requested before the drain that may use it.
                RequestCounter.add(requested, n);
                drain();
            }
        }

        @Override
        public final void cancel() {
            if (disposed) {
                return;
            }

            disposed = true;

            doTerminate();

            actual.lazySet(null);
            // If no drain is running, this call takes the counter and clears the queue itself;
            // otherwise the running drain sees disposed and stops. The counter is never lowered
            // again, so later drain calls return at once.
            if (isFused.getAndIncrement() == 0) {
                actual.lazySet(null);
                // in fused mode the subscriber owns the queue
                if (!outputFused) {
                    queue.clear();
                }
            }
        }

        @Override
        public final boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public final void clear() {
            queue.clear();
        }

        @Override
        public final T poll() {
            return queue.poll();
        }

        @Override
        public final int requestFusion(int mode) {
            // Accepts only when bit 2 is set and answers 2; any other request gets 0, leaving
            // outputFused false so items flow through drainRegular.
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }
    }
}
