/*
 * Counts the subscribers of a connectable source under this object's lock. It connects the source
 * when the count reaches minSubscribers and resets the source once the count returns to zero. Each
 * subscriber is wrapped in a RefCountSubscriber, and its first terminal event or dispose reports
 * back here. Terminal events release at once, while dispose may defer cleanup by timeout through
 * the RefCountConnection, which also holds the upstream handle passed to accept.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shares a connectable source: connects once enough observers have subscribed
 * and resets the source when the last of them is gone.
 * @param <T> the value type
 */
public final class RefCountFlowable<T> extends Observable<T> {

    final ObservableSource3<T> source;

    final int minSubscribers;

    final long timeout;
    final TimeUnit unit;
    final Scheduler scheduler;

    /**
     * Read and replaced only under synchronized(this). It is null until the first subscriber
     * arrives and again after cleanup.
     */
    RefCountConnection connection;
    /**
     * Constructs a RefCountFlowable operator with the given source observable.
     * @param source the source observable
     */
    public RefCountFlowable(ObservableSource3<T> source) {
        // A timeout of 0 makes release immediate, so the null scheduler is never used.
        this(source, 1, 0L, TimeUnit.NANOSECONDS, null);
    }
    /**
     * Constructs a RefCountFlowable operator with the source observable and settings
     * for disconnection.
     * @param source the source observable
     * @param minSubscribers the number of observers required to connect to upstream
     * @param timeout the time to wait for more observers until disconnect
     * @param unit the time unit of waiting
     * @param scheduler the scheduler to use for the delayed action
     */
    public RefCountFlowable(ObservableSource3<T> source, int minSubscribers, long timeout,
            TimeUnit unit, Scheduler scheduler) {
        super(0);
        this.source = source;
        this.minSubscribers = minSubscribers;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    public final void scheduleRelease(RefCountConnection conn) {
        SequentialDisposable sd;
        synchronized (this) {
            if (this.connection == null) {
                return;
            }
            if (this.connection != conn) {
                return;
            }
            // Stale connections were ignored above. Nothing more happens unless the count reached
            // zero on a connected source, so a connection that never reached minSubscribers stays
            // current with count 0.
            conn.subscriptions--;
            if (conn.subscriptions != 0 || !conn.connected) {
                return;
            }
            if (timeout == 0L) {
                cleanupConnection(conn);
                return;
            }
            // The timer is stored under the lock before scheduling, so a subscriber arriving
            // meanwhile can dispose it. The scheduled task calls conn.run, which calls
            // cleanupConnection.
            sd = new SequentialDisposable(0);
            conn.timer = sd;
        }
        // Scheduling happens outside the lock, and the scheduled handle is placed into the stored
        // timer.
        DisposableHelper.replace(sd, scheduler.scheduleDirect(conn, timeout, unit));
    }

    public final void releaseConnection(RefCountConnection conn) {
        synchronized(this) {
            if (this.connection == null) {
                return;
            }
            if (this.connection != conn) {
                return;
            }
            // Terminal events cancel any pending delayed cleanup and reset the source as soon as
            // the count hits zero, ignoring the timeout.
            Disposable upstreamDisposable = this.connection.timer;
            if (upstreamDisposable != null) {
                upstreamDisposable.dispose();
                this.connection.timer = null;
            }
            this.connection.subscriptions--;
            if (this.connection.subscriptions == 0L) {
                this.connection = null;
                source.reset();
            }
        }
    }

    public final void cleanupConnection(RefCountConnection conn) {
        synchronized (this) {
            // Acts only if no subscriber arrived since the release and conn is still current.
            if (conn.subscriptions == 0L && conn == this.connection) {
                this.connection = null;

                Disposable disposable = conn.get();
                DisposableHelper.dispose(conn);

                if (disposable == null) {
                    // Upstream not attached yet; accept() resets the source once it arrives.
                    conn.terminated = true;
                } else {
                    source.reset();
                }
            }
        }
    }

    @Override
    public final void subscribeActual(Observer3<? super T> observer) {

        Disposable timer;

        boolean connect = false;

        RefCountConnection conn;

        synchronized (this) {
            conn = this.connection;
            // If we don't have a connection yet, create one
            if (this.connection == null) {
                conn = new RefCountConnection(this);
                this.connection = conn;
            }

            // Cancels a pending delayed cleanup when the count resumes from zero, so a subscriber
            // arriving within the timeout keeps the connection.
            long c = conn.subscriptions;

            if (c == 0L && (timer = conn.timer) != null) {
                timer.dispose();
            }

            c++;

            conn.subscriptions = c;

            // The test is equality, not at-least: with minSubscribers 2, the second subscriber
            // connects and the third does not.
            if (!conn.connected && c == this.minSubscribers) {
                connect = true;
                // Mark as connected; this write is guarded by this.
                conn.connected = true;
            }
        }

        // Connect at most once per connection
        source.subscribe(
                new RefCountSubscriber<T>(
                        observer, this, conn));
        // connect runs outside the lock, after this subscriber has been subscribed to the source.
        if (connect) {
            source.connect(conn);
        }
    }

    /**
     * Forwards values downstream. The AtomicBoolean makes only the first of onError, onComplete
     * and dispose release the connection.
     */
    public static final class RefCountSubscriber<T> extends AtomicBoolean implements Observer3<T>, Disposable {

        private static final long SERIAL_VERSION = -7419642935409022375L;

        final Observer3<? super T> downstream;

        final RefCountFlowable<T> parent;

        final RefCountConnection connection;

        Disposable upstream;

        public RefCountSubscriber(Observer3<? super T> downstream,
                RefCountFlowable<T> parent, RefCountConnection connection) {
            this.downstream = downstream;
            this.parent = parent;
            this.connection = connection;
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            if (compareAndSet(false, true)) {
                parent.releaseConnection(connection);

                downstream.onError(t);
            } else {
                // An error after release goes to RxJavaPlugins.onError instead of downstream.
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public final void onComplete() {
            if (compareAndSet(false, true)) {
                parent.releaseConnection(connection);

                downstream.onComplete();
            }
        }

        @Override
        public final void dispose() {
            // Upstream is disposed on every call, ahead of the once-only release.
            upstream.dispose();
            if (compareAndSet(false, true)) {
                parent.scheduleRelease(connection);
            }
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    /**
     * Holds the upstream handle as its reference, along with the subscriber count, the connected
     * flag and the pending timer. Run by the scheduler, it performs the delayed cleanup.
     */
    public static final class RefCountConnection extends AtomicReference<Disposable>
            implements Runnable, Predicate2<Disposable> {

        private static final long SERIAL_VERSION = -4552101107598366241L;

        final RefCountFlowable<?> parent;

        Disposable timer;

        long subscriptions;

        boolean terminated;

        boolean connected;

        public RefCountConnection(RefCountFlowable<?> parent) {
            this.parent = parent;
        }

        @Override
        public final void run() {
            parent.cleanupConnection(this);
        }

        @Override
        public final void accept(Disposable subscription) {
            // Stores the handle before checking terminated under the parent lock, so a cleanup
            // that ran first still leads to a reset.
            DisposableHelper.replace(this, subscription);
            synchronized (parent) {
                if (terminated) {
                    parent.source.reset();
                }
            }
        }
    }
}
