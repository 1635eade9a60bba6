/*
 * Splits one upstream source into parallelism rails. Each item goes to the next rail, in
 * round-robin order, that has outstanding demand and is not cancelled. subscribeActual checks the
 * rail subscribers and subscribes a ZipCoordinator upstream. The coordinator queues items, in its
 * own bounded queue or a fused upstream queue, and one drain loop, guarded by its AtomicInteger
 * counter, moves them out. Each rail's subscription updates demand and cancel slots in a shared
 * AtomicLongArray, and upstream is cancelled only once every rail has cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLongArray;

public final class ZipArrayFlowable<T> extends ParallelFlow<T> {
    final UpstreamSource source;
    final int parallelism;
    final int prefetch;

    public ZipArrayFlowable(UpstreamSource source, int parallelism, int prefetch) {
        super(0);
        this.source = source;
        this.parallelism = parallelism;
        this.prefetch = prefetch;
    }

    @Override
    public final int parallelism() {
        return parallelism;
    }

    @Override
    public final void subscribeActual(Subscriber2[] subscribers) {
        // The plugin hook may replace the array first. If validate returns false, the method
        // returns without subscribing upstream.
        subscribers = RxJavaPlugins.onSubscribe(this, subscribers);
        if (!validate(subscribers)) {
            return;
        }
        // prefetch sets both the first upstream request and the bounded queue capacity.
        source.subscribe(new ZipCoordinator<>(subscribers, prefetch));
    }


    /**
     * The inherited int counts pending drain requests, so only one thread drains at a time.
     */
    public static final class ZipCoordinator<T> extends AtomicInteger implements FlowableSubscriber<T> {
        private static final long serialVersionUID = -4470634016609963609L;
        final Subscriber2[] subscribers;
        final int prefetch;
        final int limit;
        final AtomicLongArray requested;
        /**
         * Per-rail count of items delivered. A rail has demand while its requested slot differs
         * from this count.
         */
        final long[] emitted;
        Subscription upstream;
        volatile boolean done;
        Throwable error;

        SafeQueue<T> queue;

        volatile boolean cancelled;

        /**
         * 0 when the own bounded queue is used; otherwise the fusion mode the upstream granted, 1
         * or 2.
         */
        int sourceMode;
        /**
         * Number of rails handed a subscription so far. Requests trigger a drain only once it
         * equals the rail count.
         */
        final AtomicInteger subscribed;
        /**
         * Items emitted since the last upstream request, carried from one drain to the next.
         */
        int produced;
        /**
         * The rail where the next drain resumes its round-robin scan, so no rail is always served
         * first.
         */
        int index;


        public ZipCoordinator(Subscriber2[] s, int prefetch) {
            subscribed = new AtomicInteger();
            subscribers = s;
            this.prefetch = prefetch;
            // The refill threshold is three quarters of prefetch. With prefetch 128, 128 >> 2 is
            // 32, so limit is 96, and drainLoop requests 96 more after every 96 items emitted.
            limit = prefetch - (prefetch >> 2);
            int n = s.length;
            // per rail the requested amount, then per rail a cancel flag; the last slot counts the active rails
            this.requested = new AtomicLongArray((n + n) + 1);
            // With 4 rails the array has 9 slots: 0 to 3 hold demand, 4 to 7 hold cancel flags,
            // and slot 8 starts at 4.
            this.requested.lazySet(n + n, n);
            this.emitted = new long[n];
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // upstream is stored before any rail subscribes, so a rail cancelling during its
            // onSubscribe can reach it through cancelInner.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                if (s instanceof FusedSubscription) {
                    FusedQueue qs = (FusedSubscription) s;

                    int m = qs.requestFusion(7);

                    // In mode 1 the fused queue already holds every item, so done is set at once
                    // and nothing is requested. drain then routes to drainFused.
                    if (m == 1) {
                        sourceMode = m;
                        queue = qs;
                        done = true;
                        subscribeInners();
                        drain();
                        return;
                    }

                    // In mode 2 items land in the fused queue and onNext only signals a drain, but
                    // prefetch is still requested.
                    if (m == 2) {
                        sourceMode = m;
                        queue = qs;

                        subscribeInners();

                        s.request(prefetch);

                        return;
                    }
                }

                // Without fusion, items are buffered in a bounded queue whose capacity equals the
                // amount requested.
                queue = new BoundedQueue<>(prefetch);

                subscribeInners();

                s.request(prefetch);
            }
        }

        @Override
        public final void onNext(T t) {

            // A failed offer means upstream sent more than was requested, so the source is
            // cancelled and the overflow goes to every rail through onError. In fused mode 2 the
            // item is already queued, so only a drain runs.
            if (sourceMode == 0 && !queue.offer(t)) {
                upstream.cancel();

                onError(new QueueOverflowException());
                return;
            }

            drain();
        }

        @Override
        public final void onError(Throwable t) {
            // error is written before the volatile done, so drainLoop, which reads done first,
            // sees the error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public final void onComplete() {
            done = true;
            drain();
        }

        public final void cancelInner(int index) {
            // The argument is the active-rail counter slot; reaching zero means every rail has
            // cancelled.
            if (requested.decrementAndGet(index) == 0) {
                cancelled = true;
                upstream.cancel();
                // The queue is cleared here only if no drain is running; otherwise the running
                // drain sees cancelled and clears it.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        public final void drain() {
            // Only the caller that moves the counter from 0 drains. Other callers only raise it,
            // and the active drain runs another pass for them.
            if (getAndIncrement() != 0) {
                return;
            }

            if (sourceMode == 1) {
                drainFused();
            } else {
                drainLoop();
            }
        }

        /**
         * Drain for mode 1. An empty queue or a null poll means the source is finished, so every
         * rail completes; done and error are not consulted.
         */
        public final void drainFused() {

            int missed = 1;

            SafeQueue<T> q = queue;
            Subscriber2[] as = subscribers;
            final AtomicLongArray rs = this.requested;
            long[] e = emitted;
            int n = e.length;
            int idx = index;

            for (; ; ) {

                // Counts consecutive rails skipped for lack of demand or for being cancelled.
                // After n skips in a row, no rail can take an item and the pass ends.
                int notReady = 0;

                for (; ; ) {

                    if (cancelled) {
                        q.clear();
                        return;
                    }

                    if (q.isEmpty()) {
                        for (Subscriber2 a : as) {
                            a.onComplete();
                        }
                        return;
                    }

                    boolean newRequest = rs.get(idx) != e[idx];
                    boolean isAlive = rs.get(n + idx) == 0;

                    if (newRequest && isAlive) {
                        T v;

                        try {
                            v = q.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            // A failing poll cancels upstream and sends the same error to every
                            // rail.
                            upstream.cancel();

                            for (Subscriber2 a : as) {
                                a.onError(ex);
                            }
                            return;
                        }

                        if (v == null) {
                            for (Subscriber2 a : as) {
                                a.onComplete();
                            }
                            return;
                        }

                        as[idx].onNext(v);

                        e[idx]++;

                        notReady = 0;
                    } else {
                        notReady++;
                    }

                    if (++idx == n) {
                        idx = 0;
                    }

                    if (notReady == n) {
                        break;
                    }
                }

                // If no other drain call arrived, w equals missed: the position is saved and the
                // counter lowered. A nonzero result means new calls came in, so another pass runs.
                int w = get();
                if (w == missed) {
                    index = idx;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

        /**
         * Drain for the bounded queue and for fused mode 2. Unlike drainFused, it honours done and
         * error and refills upstream demand as items leave.
         */
        public final void drainLoop() {
            int missed = 1;

            SafeQueue<T> q = queue;
            Subscriber2[] as = subscribers;
            final AtomicLongArray rs = this.requested;
            long[] e = emitted;
            int n = e.length;
            int idx = index;
            int consumed = produced;

            for (; ; ) {

                int notReady = 0;

                while (notReady != n) {

                    if (cancelled) {
                        q.clear();
                        return;
                    }

                    boolean d = done;
                    // An error is delivered as soon as done is seen, dropping any queued items;
                    // completion waits until the queue is empty.
                    if (d) {
                        Throwable ex = error;
                        if (ex != null) {
                            q.clear();

                            for (Subscriber2 a : as) {
                                a.onError(ex);
                            }
                            return;
                        }
                    }

                    boolean empty = q.isEmpty();

                    if (d && empty) {
                        for (Subscriber2 a : as) {
                            a.onComplete();
                        }
                        return;
                    }

                    // Empty but not done: the next onNext or request drains again.
                    if (empty) {
                        break;
                    }

                    boolean newRequest = rs.get(idx) != e[idx];
                    boolean isAlive = rs.get(n + idx) == 0;

                    if (newRequest && isAlive) {
                        T v;

                        try {
                            v = q.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);

                            upstream.cancel();

                            for (Subscriber2 a : as) {
                                a.onError(ex);
                            }
                            return;
                        }

                        // A null poll ends only this pass, not the stream.
                        if (v == null) {
                            break;
                        }

                        as[idx].onNext(v);

                        e[idx]++;

                        ++consumed;
                        // With limit 96, the 96th item emitted since the last refill requests 96
                        // more and resets the count.
                        if (consumed == limit) {
                            upstream.request(consumed);
                            consumed = 0;
                        }

                        notReady = 0;
                    } else {
                        notReady++;
                    }

                    if (++idx == n) {
                        idx = 0;
                    }
                }

                int w = get();
                if (w == missed) {
                    index = idx;
                    // produced carries the partial count into the next drain so the refill
                    // threshold spans drains.
                    produced = consumed;
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }


        public final void subscribeInners() {
            Subscriber2[] as = subscribers;
            int n = as.length;

            for (int i = 0; i < n; i++) {
                // The count is raised before each rail's onSubscribe, so it reaches n only as the
                // last rail subscribes. Requests from earlier rails just accumulate until then.
                subscribed.lazySet(i + 1);
                as[i].onSubscribe(new InnerSubscriber(i, n));
            }
        }


        /**
         * Subscription handed to one rail; size is the rail count, which places the rail's cancel
         * flag at size plus index.
         */
        public final class InnerSubscriber implements Subscription {
            final int index;
            final int size;

            public InnerSubscriber(int index, int size) {
                this.index = index;
                this.size = size;
            }

            @Override
            public final void request(long n) {
                // Only requests accepted by SubscriptionHelper.validate change demand.
                if (SubscriptionHelper.validate(n)) {
                    final AtomicLongArray rs = requested;
                    for (; ; ) {
                        long r = rs.get(index);
                        // A rail already at Long.MAX_VALUE needs no update.
                        if (r == Long.MAX_VALUE) {
                            break;
                        }
                        long u = BackpressureHelper.add(r, n);
                        // The loop retries until its compare-and-set wins against concurrent
                        // requests for the same rail.
                        if (rs.compareAndSet(index, r, u)) {
                            if (subscribed.get() == size) {
                                drain();
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public final void cancel() {
                final AtomicLongArray rs = requested;
                // The flag moves from 0 to 1 only once, so repeated cancel calls lower the
                // active-rail count only once. Slot size plus size is that count.
                if (rs.compareAndSet(size + index, 0, 1)) {
                    cancelInner(size + size);
                }
            }
        }
    }
}
