/*
 * Turns a plain Future into a CancellableFuture that accepts listeners. A future that already
 * implements CancellableFuture is returned unchanged. Any other future is wrapped in
 * FutureAdapter, which starts dispatching on the first addListener call. If the future is already
 * done, the listeners run at once on the calling thread. Otherwise an IndexedRunnable is handed to
 * an executor, and drainListeners waits for the future before running them. When no executor is
 * given, a shared cached pool of daemon threads does the waiting.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FutureAdapters {
    public static <V> CancellableFuture<V> adapt(
        Future<V> future, Executor executor) {
        // Rejects a null executor even when the future is returned unwrapped.
        executor.getClass();
        if (future instanceof CancellableFuture) {
            return (CancellableFuture<V>) future;
        } else {
            return new FutureAdapter<>(future, executor);
        }
    }

    public static <V> CancellableFuture<V> adapt(
        Future<V> future) {
        if (future instanceof CancellableFuture) {
            return (CancellableFuture<V>) future;
        } else {
            return new FutureAdapter<>(future);
        }
    }

    public static final class FutureAdapter<V> extends FutureForwarder<V>
        implements CancellableFuture<V> {
        private final Future<V> future;
        private final Executor executor;
        /**
         * Queue of listeners paired with their executors; runAll dispatches them once the future
         * is done.
         */
        private final ListenerQueue listeners =
            new ListenerQueue(0);
        /**
         * Ensures the wait or the immediate run is started at most once, however many listeners
         * are added and from however many threads.
         */
        private final AtomicBoolean started = new AtomicBoolean(false);
        private static final Executor defaultExecutor;
        private static final ThreadFactory threadFactory;

        static {
            ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
            // Daemon threads, so a waiting thread for a future that never completes does not keep
            // the JVM alive.
            builder.setDaemon(true);
            builder.setNameFormat("ListenableFutureAdapter-thread-%d");
            threadFactory = builder.build();
            // A cached pool creates threads as needed and reuses idle ones, so each blocked wait
            // can hold its own thread.
            defaultExecutor = Executors.newCachedThreadPool(threadFactory);
        }

        public FutureAdapter(Future<V> future) {
            this(future, defaultExecutor);
        }

        public FutureAdapter(Future<V> future, Executor executor) {
            super(0);
            future.getClass();
            this.future = future;
            executor.getClass();
            this.executor = executor;
        }

        private void drainListeners() {
            // Any failure or cancellation of the future is swallowed, so listeners run whether the
            // future succeeded, failed or was cancelled.
            try {
                // Wait for the future to complete
                FutureUtils.getUninterruptibly(future);
            } catch (Throwable ignored) {
                // Suppress exception
            }
            // After the future is done, run the listeners
            listeners.runAll();
        }

        @Override
        public final void addListener(Runnable listener, Executor exec) {
            listeners.add(listener, exec);
            // The first call to a listener starts the executor.
            if (started.compareAndSet(false, true)) {
                if (future.isDone()) {
                    // If the delegate is already done, run the listeners immediately on the
                    // current thread.
                    listeners.runAll();
                } else {
                    // Otherwise wait for the future on the executor, then run the listeners
                    executor.execute(new IndexedRunnable(this, 1));
                }
            }
        }

        @Override
        public final Future<V> delegateFuture() {
            return future;
        }

        @Override
        public final Object delegate() {
            return future;
        }

        /**
         * Static entry point that gives outside callers access to the private drainListeners.
         */
        public static void drainOnDone(FutureAdapter<?> adapter) {
            adapter.drainListeners();
        }
    }

    private FutureAdapters() {
        // No instances allowed
    }
}
