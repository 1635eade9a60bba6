/*
 * A processor that keeps only the latest item or terminal signal, replays it to each new
 * subscriber, and then forwards later items. value holds that latest item, or a NotificationLite
 * complete or error marker once terminated. index is bumped on each write under the write lock, so
 * a subscriber can skip a racing emission of a value it already replayed. subscribers is a
 * copy-on-write array swapped by compareAndSet. terminate swaps in TERMINATED, so later add calls
 * fail and new subscribers get the signal kept in terminal. Each ReplaySubscription counts its own
 * requests and orders its first replay before later emissions.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LatestValueProcessor<T> extends SubjectBase<T> {

    /**
     * value is null while empty, a T while active, or a NotificationLite marker after termination.
     * That is why the getters test the marker kinds before casting.
     */
    final AtomicReference<Object> value;

    final Lock writeLock;

    final ReadWriteLock rwLock;

    final Lock readLock;

    final AtomicReference<ReplaySubscription<T>[]> subscribers;

    /**
     * terminal is null while active, ExceptionHelper.TERMINATED after completion, or the error.
     * Only the first compareAndSet from null succeeds, so the first terminal call wins.
     */
    final AtomicReference<Throwable> terminal;

    /**
     * index is incremented only inside setCurrent under writeLock and read under readLock in
     * emitFirst. As a result, a subscriber's snapshot pairs each value with its own index.
     */
    long index;

    static final Object[] EMPTY_ARRAY = new Object[0];

    static final ReplaySubscription[] EMPTY_SUBSCRIBERS = new ReplaySubscription[0];

    /**
     * EMPTY_SUBSCRIBERS and TERMINATED are both zero-length but different instances. add compares
     * by identity, so a processor with no subscribers is not mistaken for a terminated one.
     */
    static final ReplaySubscription[] TERMINATED = new ReplaySubscription[0];

    /**
     * Constructs an empty LatestValueProcessor by creating the internal AtomicReference
     * with null as the initial value.
     */
    public LatestValueProcessor() {
        super(0);
        this.value = new AtomicReference<Object>();
        ReadWriteLock rwLock = new ReentrantReadWriteLock();
        this.rwLock = rwLock;
        this.readLock = rwLock.readLock();
        this.writeLock = rwLock.writeLock();


        this.subscribers = new AtomicReference<ReplaySubscription<T>[]>(EMPTY_SUBSCRIBERS);
        this.terminal = new AtomicReference<Throwable>();
    }


    public LatestValueProcessor(T defaultValue) {
        this();
        // The default is stored without a null check. createDefault is the entry point that
        // rejects null.
        this.value.lazySet(defaultValue);
    }


    @CheckReturnValue
    public static <T> LatestValueProcessor<T> create() {
        return new LatestValueProcessor<T>();
    }


    @CheckReturnValue
    public static <T> LatestValueProcessor<T> createDefault(T defaultValue) {
        Objects.requireNonNull(defaultValue, "defaultValue is null");

        return new LatestValueProcessor<T>(defaultValue);
    }


    @Override
    @CheckReturnValue
    public final Throwable getThrowable() {
        Object current = value.get();
        if (NotificationLite.isError(current)) {
            return NotificationLite.getError(current);
        }
        return null;
    }


    @Override
    @CheckReturnValue
    public final boolean hasComplete() {
        return NotificationLite.isComplete(value.get());
    }


    @Override
    @CheckReturnValue
    public final boolean hasSubscribers() {
        return subscribers.get().length != 0;
    }


    @Override
    @CheckReturnValue
    public final boolean hasThrowable() {
        return NotificationLite.isError(value.get());
    }

    /**
     * add copies the array with rs appended and retries if another thread swapped it first; for
     * example, 2 subscribers become a new array of 3 with rs last. It returns false once
     * terminated, so the caller must deliver the terminal signal itself.
     */
    public final boolean add(ReplaySubscription<T> rs) {
        for (;;) {
            ReplaySubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            ReplaySubscription<T>[] b = new ReplaySubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = rs;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }


    @CheckReturnValue
    public final T getValue() {
        // getValue returns null both when nothing was stored and after termination; hasValue tells
        // these cases apart from a stored value.
        Object o = value.get();
        if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
            return null;
        }
        return (T)o;
    }


    @CheckReturnValue
    public final boolean hasValue() {
        Object o = value.get();
        return o != null && !NotificationLite.isComplete(o) && !NotificationLite.isError(o);
    }


    /**
     * tryOnNext is all or nothing. If any current subscriber has zero outstanding requests, it
     * returns false without storing the value. Otherwise it stores the value and emits to all.
     * With no subscribers it always stores and returns true.
     */
    @CheckReturnValue
    public final boolean tryOnNext(T value) {
        ExceptionHelper.nullCheck(value, "offer called with a null value.");

        // The same snapshot is used for the request check and for emission. A subscriber added in
        // between gets the value from its own first replay instead.
        ReplaySubscription<T>[] subscribers = this.subscribers.get();

        for (ReplaySubscription<T> consumer : subscribers) {
            if (consumer.hasNoRequests()) {
                return false;
            }
        }

        setCurrent(value);

        for (ReplaySubscription<T> consumer : subscribers) {
            consumer.emitNext(value, index);
        }
        return true;
    }


    /**
     * Removes the subscription from the subscribers array atomically.
     * @param rs the subscription to remove
     */
    public final void remove(ReplaySubscription<T> rs) {
        // remove matches by identity. Removing the only subscriber installs the shared
        // EMPTY_SUBSCRIBERS. For n=4 and j=1, it copies a[0], then a[2..3] into b[1..2].
        for (;;) {
            ReplaySubscription<T>[] a = subscribers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == rs) {
                    j = i;
                    break;
                }
            }

            // An absent subscriber is ignored. This covers a second cancel and removal after
            // termination, when TERMINATED has length 0.
            if (j < 0) {
                return;
            }
            ReplaySubscription<T>[] b;
            if (n == 1) {
                b = EMPTY_SUBSCRIBERS;
            } else {
                b = new ReplaySubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * index and value change together under the write lock. A reader holding the read lock
     * therefore never sees a new index paired with an old value.
     */
    public final void setCurrent(Object value) {
        Lock wl = writeLock;
        wl.lock();
        index++;
        this.value.lazySet(value);
        wl.unlock();
    }


    @CheckReturnValue
    public final int subscriberCount() {
        return subscribers.get().length;
    }

    @SuppressWarnings("unchecked")
    public final ReplaySubscription<T>[] terminate(Object terminalValue) {
        // The terminal marker is stored before the array is swapped. A subscriber that reaches add
        // after the swap is rejected and reads terminal instead.
        setCurrent(terminalValue);
        return subscribers.getAndSet(TERMINATED);
    }

    @Override
    public final void subscribeActual(Subscriber2<? super T> s) {
        ReplaySubscription<T> rs = new ReplaySubscription<T>(s, this);
        // onSubscribe runs before add so the downstream can request or cancel first. A cancel
        // during onSubscribe finds nothing to remove, so it is undone right after add.
        s.onSubscribe(rs);
        if (add(rs)) {
            if (rs.cancelled) {
                remove(rs);
            } else {
                rs.emitFirst();
            }
        } else {
            Throwable ex = terminal.get();
            // TERMINATED marks completion. Any other value in terminal is the error given to
            // onError.
            if (ex == ExceptionHelper.TERMINATED) {
                s.onComplete();
            } else {
                s.onError(ex);
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (terminal.get() != null) {
            s.cancel();
            return;
        }

        // Upstream is asked for unbounded items because each subscriber applies its own request
        // count in test.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(T t) {
        ExceptionHelper.nullCheck(t, "onNext called with a null value.");

        // Items arriving after a terminal signal are dropped.
        if (terminal.get() != null) {
            return;
        }

        setCurrent(t);

        for (ReplaySubscription<T> rs : subscribers.get()) {
            rs.emitNext(t, index);
        }
    }

    @Override
    public final void onError(Throwable t) {
        ExceptionHelper.nullCheck(t, "onError called with a null Throwable.");

        for (;;) {
            // The loop ends on the first pass in either branch. The winning error is stored as the
            // latest value and sent to the subscribers taken from terminate. A later error goes to
            // RxJavaPlugins.onError.
            if (terminal.compareAndSet(null, t)) {
                Object latest = NotificationLite.error(t);

                for (ReplaySubscription<T> rs : terminate(latest)) {
                    rs.emitNext(latest, index);
                }

                return;
            }
            if (terminal.get() != null) {
                RxJavaPlugins.onError(t);
                return;
            }
        }
    }

    @Override
    public final void onComplete() {
        for (;;) {
            // A second completion, or a completion after an error, is ignored silently.
            if (terminal.compareAndSet(null, ExceptionHelper.TERMINATED)) {
                Object last = NotificationLite.COMPLETE;
                for (ReplaySubscription<T> rs : terminate(last)) {
                    rs.emitNext(last, index);
                }
                return;
            }
            if (terminal.get() != null) {
                return;
            }
        }
    }

    /**
     * The AtomicLong value is this subscriber's outstanding request count, where Long.MAX_VALUE
     * means unbounded. It acts as the NonThrowingPredicate that drains its own queue.
     */
    public static final class ReplaySubscription<T> extends AtomicLong implements Subscription, AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {


        private static final long serialVersionUID = 3293175281126227086L;

        final Subscriber2<? super T> downstream;

        final LatestValueProcessor<T> parent;

        boolean emitting;

        AppendOnlyLinkedArrayList<Object> queue;

        /**
         * fastPath is true while the first replay is in progress. emitNext then queues values
         * instead of delivering them, so they cannot overtake the replayed one.
         */
        boolean fastPath;

        volatile boolean cancelled;

        /**
         * index holds the parent's index captured with the replayed value. emitNext uses it to
         * drop a duplicate.
         */
        long index;

        public ReplaySubscription(Subscriber2<? super T> downstream, LatestValueProcessor<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        /**
         * emitFirst reads index and value as a pair under the read lock and sets emitting, so it
         * runs at most once. If the replayed value was delivered and was not terminal, values
         * queued meanwhile are drained.
         */
        public final void emitFirst() {
            if (cancelled) {
                return;
            }
            Object o;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                if (emitting) {
                    return;
                }

                LatestValueProcessor<T> a = parent;
                Lock rl = a.readLock;
                rl.lock();
                index = a.index;
                o = a.value.get();
                rl.unlock();

                // fastPath stays false when there was nothing to replay, so later values go
                // straight to delivery.
                fastPath = o != null;
                emitting = true;
            }

            if (o != null) {
                if (!test(o)) {
                    emitLoop();
                }
            }
        }

        /**
         * emitLoop takes the whole queue under the lock and delivers it outside the lock,
         * repeating until no queue is left. It then clears fastPath, so emitNext switches to
         * direct delivery.
         */
        public final void emitLoop() {
            for (;;) {
                if (cancelled) {
                    return;
                }
                AppendOnlyLinkedArrayList<Object> q;

                synchronized (this) {
                    q = queue;
                    if (q == null) {
                        fastPath = false;
                        return;
                    }
                    queue = null;
                }

                q.forEachWhile(this);
            }
        }

        /**
         * On the first call, emitNext drops a value whose index equals the replayed one. For
         * example, if emitFirst read index 5, an emission tagged 5 is skipped. It queues while
         * fastPath is set and otherwise sets emittingQueue, so later calls skip locking and
         * deliver directly.
         */
        public final void emitNext(Object value, long stateIndex) {
            if (cancelled) {
                return;
            }
            if (!emittingQueue) {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    if (index == stateIndex) {
                        return;
                    }
                    if (fastPath) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        q.add(value);
                        return;
                    }
                    emitting = true;
                }

                emittingQueue = true;
            }


            test(value);
        }

        @Override
        public final void cancel() {
            // The cancelled flag makes repeat calls no-ops, and in-flight emission checks stop
            // delivery.
            if (!cancelled) {
                cancelled = true;

                parent.remove(this);
            }
        }

        @Override
        public final void request(long n) {
            // Invalid amounts are rejected by validate. BackpressureHelper.add caps the sum at
            // Long.MAX_VALUE, which then means unbounded.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this, n);
            }
        }


        public final boolean hasNoRequests() {
            return get() == 0L;
        }

        /**
         * test returns true to stop draining. Terminal markers are delivered as onComplete or
         * onError. An item is delivered only if requests remain, and the count drops unless
         * unbounded. With zero requests, the subscriber is cancelled and gets
         * MissingBackpressureException.
         */
        @Override
        public final boolean test(Object o) {
            if (cancelled) {
                return true;
            }
            if (NotificationLite.isComplete(o)) {
                downstream.onComplete();
                return true;
            }
            if (NotificationLite.isError(o)) {
                downstream.onError(NotificationLite.getError(o));
                return true;
            }
            long r = get();
            if (r != 0L) {
                downstream.onNext((T)o);
                if (r != Long.MAX_VALUE) {
                    decrementAndGet();
                }
                return false;
            }
            cancel();
            downstream.onError(MissingBackpressureException.createDefault());
            return true;
        }


        /**
         * emittingQueue is set once direct delivery begins. After that, emitNext no longer locks
         * or checks the index.
         */
        boolean emittingQueue;
    }
}
