/*
 * Merges the items of a main Flowable with the single optional value of another source into one
 * backpressured stream. FallbackSubscriber subscribes to both sources. A main item goes straight
 * downstream when there is demand and nothing is queued, and otherwise into a lazily created
 * queue; the other source's value waits in item until there is demand. The AtomicInteger base is a
 * work counter, so only one thread runs drainLoop at a time. Downstream completes only after main
 * completes, the queue is empty and the other source has finished; the first error from either
 * side ends the stream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableFallbackMaybe<T> extends FlowableSource<T, T> {
    final UpstreamSource2<? extends T> fallback;

    public FlowableFallbackMaybe(Flowable<T> source, UpstreamSource2<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        FallbackSubscriber<T> fallbackSubscriber = new FallbackSubscriber<>(subscriber);
        subscriber.onSubscribe(fallbackSubscriber);
        source.subscribe(fallbackSubscriber);
        fallback.subscribe(fallbackSubscriber.otherObserver);
    }

    /**
     * The AtomicInteger value counts pending drain requests; a thread that raises it from 0 owns
     * emission until it brings it back to 0.
     */
    public static final class FallbackSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = -4592979584110982903L;

        final Subscriber2 downstream;

        final AtomicReference<Subscription> upstream;

        final OtherMaybeObserver<T> otherObserver;

        final ErrorCollector errors;

        final AtomicLong requested;

        final int prefetch;

        final int limit;

        /**
         * Created on first need by getQueue; drainLoop and cancel set it to null when terminating.
         */
        volatile PlainQueue<T> queue;

        /**
         * Holds the other source's value until it is delivered; it is written before state, so a
         * reader that sees HAS_VALUE also sees the value.
         */
        T item;

        /**
         * Is 0 until the other source signals, HAS_VALUE while its value waits for demand, and
         * COMPLETED once the value was delivered or the source ended empty.
         */
        volatile int state;

        static final int HAS_VALUE = 1;

        static final int COMPLETED = 2;

        int consumed;

        long emitted;

        volatile boolean cancelled;

        volatile boolean done;

        public FallbackSubscriber(Subscriber2 downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
            this.otherObserver = new OtherMaybeObserver<>(this);
            this.errors = new ErrorCollector(0);
            this.requested = new AtomicLong();
            int prefetch = Flowable.bufferSize();
            this.prefetch = prefetch;
            // Replenish threshold of three quarters of the prefetch: with a prefetch of 128 the
            // limit is 128 - 32 = 96, so every 96 main items delivered trigger a request for 96
            // more.
            this.limit = prefetch - (prefetch >> 2);
        }

        public final void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        /**
         * missed is the number of drain requests this pass accounts for; after each pass it is
         * subtracted from the counter, and the loop repeats if new requests came in meanwhile, so
         * no signal is lost.
         */
        public final void drainLoop() {
            Subscriber2 actual = this.downstream;
            long localEmitted = emitted;
            int localConsumed = consumed;
            int localLimit = limit;
            int missed = 1;

            for (; ; ) {
                long requestedValue = requested.get();

                while (localEmitted != requestedValue) {

                    if (cancelled) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        errors.terminateTo(actual);
                        return;
                    }

                    int s = state;

                    // A waiting value from the other source goes out before the queue is polled,
                    // and state becomes COMPLETED so it is sent only once.
                    if (s == HAS_VALUE) {
                        T v = item;
                        item = null;
                        state = COMPLETED;
                        actual.onNext(v);
                        localEmitted++;
                        continue;
                    }

                    boolean isDone = done;
                    PlainQueue<T> q = queue;
                    T v = q != null ? q.poll() : null;

                    boolean empty = v == null;

                    // Completion needs all three conditions: main is done, nothing was polled and
                    // the other source has finished; if main is done but the other has not
                    // signalled, the loop breaks and waits.
                    if (isDone && empty && s == COMPLETED) {
                        queue = null;
                        actual.onComplete();
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    actual.onNext(v);

                    localEmitted++;
                    if (++localConsumed == localLimit) {
                        upstream.get().request(localLimit);
                        localConsumed = 0;
                    }
                }

                // With demand used up, terminal conditions are still checked, so an error or
                // completion goes out without a further request.
                if (localEmitted == requestedValue) {
                    if (cancelled) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        errors.terminateTo(actual);
                        return;
                    }

                    boolean isDone = done;
                    SimpleQueue<T> q = queue;
                    boolean empty = q == null || q.isEmpty();

                    if (isDone && empty && state == COMPLETED) {
                        queue = null;
                        actual.onComplete();
                        return;
                    }
                }

                emitted = localEmitted;
                consumed = localConsumed;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public final PlainQueue<T> getQueue() {
            PlainQueue<T> q = queue;
            if (q == null) {
                // Sized to the same buffer size as the prefetch, which bounds how many items
                // upstream may send before a further request.
                q = new BoundedArrayQueue<>(Flowable.bufferSize());
                queue = q;
            }
            return q;
        }

        @Override
        public final void cancel() {
            cancelled = true;
            SubscriptionHelper.cancel(upstream);
            DisposableHelper.dispose(otherObserver);
            errors.terminateAndReport();
            // If no drain is running, clears the references and leaves the counter above 0, so no
            // later drain or fast path runs; otherwise the running drain sees cancelled and clears
            // them.
            if (getAndIncrement() == 0) {
                queue = null;
                item = null;
            }
        }

        @Override
        public final void onSubscribe(Subscription s) {
            SubscriptionHelper.setOnce(upstream, s, prefetch);
        }

        public final void onOtherError(Throwable e) {
            if (errors.tryAddError(e)) {
                SubscriptionHelper.cancel(upstream);
                drain();
            }
        }

        public final void onOtherComplete() {
            state = COMPLETED;
            drain();
        }

        public final void onOtherSuccess(T value) {
            // Fast path when no drain runs: with spare demand the value is emitted at once without
            // checking the queue, so it can come before queued main items; otherwise it is parked
            // as HAS_VALUE.
            if (compareAndSet(0, 1)) {
                long localEmitted = emitted;
                if (requested.get() != localEmitted) {
                    emitted = localEmitted + 1;
                    downstream.onNext(value);
                    state = COMPLETED;
                } else {
                    item = value;
                    state = HAS_VALUE;
                    // If other signals arrived during the fast path, falls through to drainLoop to
                    // handle them.
                    if (decrementAndGet() == 0) {
                        return;
                    }
                }
            } else {
                // The CAS failed because the counter was nonzero: park the value and bump the
                // counter so the running drain picks it up, or run drainLoop here if the counter
                // had meanwhile dropped to 0.
                item = value;
                state = HAS_VALUE;
                if (getAndIncrement() != 0) {
                    return;
                }
            }

            drainLoop();
        }

        @Override
        public final void onComplete() {
            done = true;
            drain();
        }

        @Override
        public final void onError(Throwable e) {
            if (errors.tryAddError(e)) {
                DisposableHelper.dispose(otherObserver);
                drain();
            }
        }

        @Override
        public final void onNext(T value) {
            // Emits directly only when demand remains and nothing is queued, which keeps main
            // items in order; otherwise the item is queued for drainLoop.
            if (compareAndSet(0, 1)) {
                long localEmitted = emitted;
                if (requested.get() != localEmitted) {
                    SimpleQueue<T> q = queue;
                    if (q == null || q.isEmpty()) {
                        emitted = localEmitted + 1;
                        downstream.onNext(value);
                        int c = consumed + 1;
                        if (c == limit) {
                            consumed = 0;
                            upstream.get().request(c);
                        } else {
                            consumed = c;
                        }
                    } else {
                        q.offer(value);
                    }
                } else {
                    getQueue().offer(value);
                }
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                getQueue().offer(value);
                if (getAndIncrement() != 0) {
                    return;
                }
            }

            drainLoop();
        }

        @Override
        public final void request(long n) {
            BackpressureHelper.add(requested, n);
            drain();
        }

        public static final class OtherMaybeObserver<T> extends AtomicReference<Disposable> implements Observer2<T> {

            private static final long serialVersionUID = -2935427570954647017L;

            final FallbackSubscriber<T> parent;

            public OtherMaybeObserver(FallbackSubscriber<T> parent) {
                this.parent = parent;
            }

            @Override
            public final void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public final void onSuccess(T value) {
                parent.onOtherSuccess(value);
            }

            @Override
            public final void onError(Throwable e) {
                parent.onOtherError(e);
            }

            @Override
            public final void onComplete() {
                parent.onOtherComplete();
            }
        }
    }
}
