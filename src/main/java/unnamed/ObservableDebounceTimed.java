/*
 * Debounces a flowable in time. Each new value cancels the previous value's timer and schedules
 * itself on a worker after the timeout, so only a value followed by a quiet period reaches
 * downstream. DebounceSubscriber keeps a running index in emitIndex and holds the latest
 * DebounceEmitter. When its timer fires, the emitter hands its value and index back, and delivery
 * happens only if the index is still current and demand is outstanding. An optional callback
 * receives superseded values.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableDebounceTimed<T>
extends FlowableSource<T, T> {
    final long timeout;
    final TimeUnit unit;
    final Predicate2<? super T> onDropped;
    final Scheduler scheduler;

    public ObservableDebounceTimed(Flowable<T> flowable, long timeout, TimeUnit unit, Scheduler scheduler, Predicate2<? super T> onDropped) {
        super(flowable);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.onDropped = onDropped;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        Notification2<T> notification2 = new Notification2<T>(subscriber, false);
        Scheduler scheduler = this.scheduler;
        // A single worker runs every timer of this subscription and is disposed when the stream
        // ends or is cancelled.
        source.subscribe(new DebounceSubscriber<T>(notification2, this.timeout, this.unit, scheduler.createWorker(), this.onDropped));
    }

    /**
     * Holds the scheduled timer's Disposable as its reference, so disposing the emitter cancels
     * its timer.
     */
    public static final class DebounceEmitter<T>
    extends AtomicReference<Disposable>
    implements Runnable,
    Disposable {
        private static final long SERIAL_VERSION = 6812032969491025141L;
        /**
         * Ensures the value is delivered at most once, even if both the timer and onComplete call
         * emit.
         */
        final AtomicBoolean once = new AtomicBoolean();
        final T value;
        final long index;
        final DebounceSubscriber<T> parent;

        public DebounceEmitter(T value, long index, DebounceSubscriber<T> parent) {
            this.value = value;
            this.index = index;
            this.parent = parent;
        }

        public final void emit() {
            if (this.once.compareAndSet(false, true)) {
                this.parent.emit(this.index, this.value, this);
            }
        }

        public final void setResource(Disposable disposable) {
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.get() == DisposableHelper.DISPOSED;
        }

        @Override
        public final void run() {
            this.emit();
        }
    }

    /**
     * The AtomicLong value is the downstream's outstanding request count: request adds to it and
     * each delivered value subtracts one.
     */
    public static final class DebounceSubscriber<T>
    extends AtomicLong
    implements FlowableSubscriber<T>,
    Subscription {
        private static final long SERIAL_VERSION = -9102637559663639004L;
        final long timeout;
        final TimeUnit unit;
        final Scheduler.Worker worker;
        final Predicate2<? super T> onDropped;
        DebounceEmitter<T> debounceEmitter;
        volatile long emitIndex;
        Subscription upstream;
        final Subscriber2 downstream;
        boolean done;

        public DebounceSubscriber(Subscriber2 downstream, long timeout, TimeUnit unit, Scheduler.Worker worker, Predicate2<? super T> onDropped) {
            this.downstream = downstream;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
            this.onDropped = onDropped;
        }

        public final void emit(long index, T value, DebounceEmitter<T> emitter) {
            // Only the most recent emitter may deliver its value.
            if (index == this.emitIndex) {
                // With no outstanding request the value cannot be held back, so the stream is
                // cancelled and downstream receives a missing-backpressure error instead.
                if (this.get() != 0L) {
                    this.downstream.onNext(value);
                    BackpressureHelper.produced(this, 1L);
                    DisposableHelper.dispose(emitter);
                    return;
                }
                this.cancel();
                this.downstream.onError(ExceptionHelper.missingBackpressure());
            }
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
            this.worker.dispose();
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Upstream is asked for everything because debouncing discards values by itself;
                // downstream demand is tracked separately in this AtomicLong.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            DebounceEmitter<T> debounceEmitter = this.debounceEmitter;
            if (debounceEmitter != null) {
                // Disposing cancels the pending timer but leaves the once flag unset. The emit
                // below therefore still delivers the last value before onComplete, and its index
                // check passes because no newer value can arrive after done.
                debounceEmitter.dispose();
            }
            if (debounceEmitter != null) {
                debounceEmitter.emit();
            }
            this.downstream.onComplete();
            this.worker.dispose();
        }

        @Override
        public final void onError(Throwable throwable) {
            if (this.done) {
                // A terminal event after done goes to the global error handler, not downstream.
                RxJavaPlugins.onError(throwable);
                return;
            }
            this.done = true;
            DebounceEmitter<T> debounceEmitter = this.debounceEmitter;
            if (debounceEmitter != null) {
                // On error a pending value is discarded, not flushed.
                debounceEmitter.dispose();
            }
            this.downstream.onError(throwable);
            this.worker.dispose();
        }

        @Override
        public final void onNext(T value) {
            if (this.done) {
                return;
            }
            // Example: values a and b arrive within the timeout, so a gets index 1 and b gets
            // index 2. If a's timer fires late, its emit sees 1 != 2 and delivers nothing.
            long index = this.emitIndex + 1L;
            this.emitIndex = index;
            DebounceEmitter<T> debounceEmitter = this.debounceEmitter;
            if (debounceEmitter != null) {
                debounceEmitter.dispose();
            }
            Predicate2<? super T> dropped = this.onDropped;
            // The callback runs only when a previous emitter exists, and it receives that
            // emitter's value.
            if (dropped != null && debounceEmitter != null) {
                try {
                    dropped.accept(debounceEmitter.value);
                }
                catch (Throwable throwable) {
                    // Fatal errors are rethrown; any other failure cancels upstream, marks the
                    // stream done and sends the error downstream.
                    Exceptions.throwIfFatal(throwable);
                    this.upstream.cancel();
                    this.done = true;
                    this.downstream.onError(throwable);
                    this.worker.dispose();
                }
            }
            debounceEmitter = new DebounceEmitter<T>(value, index, this);
            this.debounceEmitter = debounceEmitter;
            // Stores the timer's Disposable in the new emitter so the next onNext, onComplete or
            // onError can cancel it.
            DisposableHelper.replace(debounceEmitter, this.worker.schedule(debounceEmitter, this.timeout, this.unit));
        }

        @Override
        public final void request(long amount) {
            if (SubscriptionHelper.validateRequest(amount)) {
                BackpressureHelper.add(this, amount);
            }
        }
    }
}
