/*
 * Merges the lists produced by the parallel rails of a ListSource into one stream ordered by a
 * comparator. Each rail's SourceSubscriber hands its list to a shared MergeCoordinator, which
 * stores the list by rail index and counts down the rails still pending. Once every rail has
 * delivered, drain keeps emitting the smallest head element among the lists as downstream requests
 * allow, and completes when all lists are used up. The coordinator is itself the work-in-progress
 * counter that keeps drain on one thread at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class OrderedMergeFlowable<T> extends Flowable<T> {
    final ListSource<List<T>> source;
    final Comparator<? super T> comparator;

    public OrderedMergeFlowable(ListSource<List<T>> source, Comparator<? super T> comparator) {
        super(0);
        this.source = source;
        this.comparator = comparator;
    }

    @Override
    public final void subscribeActual(SingleObserver2 s) {
        var parent = new MergeCoordinator<T>(s, source.parallelism(), comparator);
        // Downstream gets the coordinator before the rails are subscribed, so it can request or
        // cancel before any list arrives.
        s.onSubscribe(parent);
        source.subscribe(parent.subscribers);
    }

    public static final class MergeCoordinator<T> extends AtomicInteger implements Subscription {

        private static final long serialVersionUID = 3481980673745556697L;

        final SingleObserver2 downstream;

        final Comparator<? super T> comparator;

        /**
         * One subscriber per rail, so slot i of subscribers, queues and indexes all refer to the
         * same rail.
         */
        final SourceSubscriber<T>[] subscribers;

        final AtomicLong requested;

        final AtomicInteger remaining;

        final AtomicReference<Throwable> error;

        /**
         * queues holds each rail's delivered list, and indexes holds the position of the next
         * unsent element in it. drain reads these without a null check, so it reaches them only
         * once remaining is zero, or with a stored error that ends drain before the lists are
         * read.
         */
        final List<T>[] queues;
        final int[] indexes;

        volatile boolean cancelled;

        @SuppressWarnings("this-escape")
        public MergeCoordinator(SingleObserver2 downstream, int n, Comparator<? super T> comparator) {
            requested = new AtomicLong();
            remaining = new AtomicInteger();
            error = new AtomicReference<Throwable>();
            this.downstream = downstream;
            this.comparator = comparator;
            SourceSubscriber<T>[] subs = new SourceSubscriber[n];

            for (var i = 0; i < n; i++) {
                subs[i] = new SourceSubscriber<T>(this, i);
            }

            this.subscribers = subs;
            this.queues = new List[n];
            this.indexes = new int[n];
            // Starts at the rail count and reaches zero when the last rail delivers its list.
            this.remaining.lazySet(n);
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validateRequest(n)) {
                {
                    BackpressureHelper.add(this.requested, n);
                }

                // Before every list has arrived there is nothing to compare, so the request is
                // only recorded and innerNext starts the drain later.
                if (remaining.get() == 0) {
                    drain();
                }
            }
        }

        public final void cancelAll() {
            for (var inner : this.subscribers) {
                {
                    inner.getClass();

                    {
                        SubscriptionHelper.cancel(inner);
                    }
                }
            }
        }

        public final void innerError(Throwable ex) {
            var e = error;

            {
                do {
                    // Only the first error is kept and triggers a drain. The loop retries while
                    // the slot is still empty, and a later, different error goes to RxJavaPlugins.
                    if (e.compareAndSet(null, ex)) {
                        {
                            drain();
                        }

                        return;
                    }
                } while (e.get() == null);

                if (ex != e.get()) {
                    RxJavaPlugins.onError(ex);
                }
            }
        }

        public final void innerNext(List<T> message, int index) {
            // Each rail emits a single list, so its arrival both stores the list and counts that
            // rail as ready.
            queues[index] = message;

            if (remaining.decrementAndGet() == 0) {
                drain();
            }
        }

        @Override
        public final void cancel() {
            if (!cancelled) {
                {
                    cancelled = true;
                }

                {
                    cancelAll();
                }

                // If no drain is running, the lists are released here. The counter is then never
                // decremented, so later drain calls return at their first check.
                if (getAndIncrement() == 0) {
                    Arrays.fill(queues, null);
                }
            }
        }

        // Emits the smallest pending head element across all sorted lists.
        public final void drain() {
            // Only the caller that moves the counter from zero runs the loop. Other callers just
            // add to it, so the running loop picks up their signal as missed work.
            if (getAndIncrement() != 0) {
                return;
            }

            int n = indexes.length;
            int missed = 1;

            outer:
            while (true) {
                long requestedCount = requested.get();

                long emitted = 0L;

                // For lists [1, 4] and [2, 3] with 2 requested, this loop emits 1 then 2 and
                // leaves indexes at [1, 1]. A later request of 2 emits 3, then 4, and the check
                // below then completes.
                while (emitted != requestedCount) {
                    if (cancelled) {
                        Arrays.fill(queues, null);

                        return;
                    }

                    var ex = error.get();

                    if (ex != null) {
                        cancelAll();

                        Arrays.fill(queues, null);

                        downstream.onError(ex);

                        return;
                    }

                    T lowest = null;
                    var lowestIndex = -1;

                    // Scans each rail's head and skips exhausted lists. Only a strictly greater
                    // comparison replaces the candidate, so on ties the lower rail index wins.
                    for (int i = 0; i < n; i++) {
                        {
                            var q = queues[i];

                            var index = indexes[i];

                            if (q.size() == index) {
                                continue;
                            }

                            if (lowest == null) {
                                lowest = q.get(index);
                                lowestIndex = i;
                            } else {
                                var next = q.get(index);

                                var c = 0;

                                try {
                                    c = comparator.compare(lowest, next);
                                } catch (Throwable ex2) {
                                    Exceptions.throwIfFatal(ex2);

                                    {
                                        cancelAll();

                                        Arrays.fill(queues, null);

                                        {
                                            Throwable ex3 = ex2;

                                            AtomicReference<Throwable> reference = error;

                                            // Records this comparator failure unless an error is
                                            // already stored. In that case this failure goes to
                                            // RxJavaPlugins and the stored error is signalled
                                            // below.
                                            while (!reference.compareAndSet(null, ex3)) {
                                                if (reference.get() != null) {
                                                    RxJavaPlugins.onError(ex3);

                                                    break;
                                                }
                                            }
                                        }

                                        ex = error.get();

                                        downstream.onError(ex);

                                        return;
                                    }
                                }

                                if (c > 0) {
                                    lowest = next;
                                    lowestIndex = i;
                                }
                            }
                        }
                    }

                    if (lowest == null) {
                        Arrays.fill(queues, null);

                        downstream.onComplete();

                        return;
                    }

                    downstream.onNext(lowest);

                    {
                        int[] indexs = indexes;

                        indexs[lowestIndex]++;
                    }

                    emitted++;
                }

                if (cancelled) {
                    Arrays.fill(queues, null);

                    return;
                }

                var ex = error.get();

                if (ex != null) {
                    cancelAll();

                    Arrays.fill(queues, null);

                    downstream.onError(ex);

                    return;
                }

                // Requests are used up. If any list still has elements, the emitted count is
                // deducted from requested, and the missed count decides whether to exit or, when
                // request or innerNext bumped the counter during this pass, to run again.
                for (var i = 0; i < n; i++) {
                    {
                        int[] indexs = indexes;
                        List<T>[] qs = queues;

                        var empty = indexs[i] == qs[i].size();

                        if (!empty) {
                            if (emitted != 0) {
                                BackpressureHelper.produced(requested, emitted);
                            }

                            missed = addAndGet(-missed);

                            if (missed == 0) {
                                return;
                            }

                            continue outer;
                        }
                    }
                }

                // All lists ran out exactly as requests did, so completion is signalled without
                // waiting for another request.
                Arrays.fill(queues, null);

                downstream.onComplete();

                return;
            }
        }
    }

    static public final class SourceSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<List<T>> {

        private static final long serialVersionUID = 6751017204873808094L;

        final MergeCoordinator<T> parent;

        final int index;

        public SourceSubscriber(MergeCoordinator<T> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // Stores the rail's subscription only once and requests without bound, so its list
            // arrives without waiting for downstream demand.
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public final void onNext(List<T> t) {
            parent.innerNext(t, index);
        }

        @Override
        public final void onError(Throwable t) {
            parent.innerError(t);
        }

        /**
         * Completion needs no handling because the coordinator only counts delivered lists.
         */
        @Override
        public final void onComplete() {}

        public final void dispose() {
            SubscriptionHelper.cancel(this);
        }
    }
}
