/*
 * ExecutorService decorator that passes every task through the subclass's wrapCallable before
 * handing it to the delegate executor. Runnables are first turned into callables with
 * Executors.callable, wrapped, then placed in an ActivityRunnable; task collections for invokeAll
 * and invokeAny are wrapped element by element. Lifecycle queries and shutdown calls go straight
 * to the delegate. close shuts the delegate down and waits, so a try-with-resources block ends
 * only after the delegate has terminated, unless the delegate is the common pool.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class DelegatingExecutorService
        implements ExecutorService, AutoCloseable {
    private final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService executorService) {
        // getClass() acts as a null check: a null executor throws NullPointerException here rather
        // than on first use.
        executorService.getClass();
        delegate = executorService;
    }

    public static void runQuietly(Callable<?> callable) {
        callQuietly(callable);
    }

    /**
     * Only Exception is caught, so Errors propagate; a caught exception goes to FailureHandler,
     * ExceptionRouter and Log2 in that order and is then swallowed, so the caller sees no failure.
     */
    private static void callQuietly(Callable<?> callable) {
        try {
            callable.call();
        } catch (Exception e) {
            FailureHandler.handle(e);
            ExceptionRouter.route(e);
            Log2.log(e);
        }
    }

    /**
     * Collects wrapCallable's result for each element through the accumulator from p2.m() and
     * returns what e() builds, so the delegate never receives the unwrapped callables.
     */
    private <T> com.google.common.collect.p2<Callable<T>> wrapAll(Collection<? extends Callable<T>> collection) {
        com.google.common.collect.p2.a aVar = com.google.common.collect.p2.m();
        for (Callable<T> callable : collection) {
            aVar.j(wrapCallable(callable));
        }
        return aVar.e();
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit)
            throws InterruptedException {
        return delegate.awaitTermination(j, timeUnit);
    }

    public Runnable wrapRunnable(Runnable runnable) {
        return new ActivityRunnable(wrapCallable(Executors.callable(runnable, null)), 2);
    }

    @Override
    public void close() {
        // Shutdown has no effect on the common pool, so close returns at once instead of waiting
        // on a pool that never terminates.
        if (delegate == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = isTerminated();
        if (!isTerminated) {
            shutdown();
            boolean isInterrupted = false;
            // Waits in one-day slices until the delegate terminates. The first interrupt triggers
            // shutdownNow and is remembered, and later interrupts are ignored. Once termination is
            // seen, a remembered interrupt is restored on the thread before leaving.
            while (true) {
                try {
                    if (!isTerminated) {
                        isTerminated = awaitTermination(1L, TimeUnit.DAYS);
                    } else {
                        if (isInterrupted) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                        return;
                    }
                } catch (InterruptedException e) {
                    if (!isInterrupted) {
                        shutdownNow();
                        isInterrupted = true;
                    }
                }
            }
        }
    }

    /**
     * Subclasses decide here what runs around each task; every submission path above goes through
     * this method.
     */
    public abstract <T> Callable<T> wrapCallable(Callable<T> callable);

    @Override
    public final void execute(Runnable runnable) {
        delegate.execute(wrapRunnable(runnable));
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection)
            throws InterruptedException {
        return delegate.invokeAll(wrapAll(collection));
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection)
            throws InterruptedException, ExecutionException {
        return delegate.invokeAny(wrapAll(collection));
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final <T> Future<T> submit(Callable<T> callable) {
        // A null callable fails here with NullPointerException before it is wrapped.
        callable.getClass();
        return delegate.submit(wrapCallable(callable));
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return delegate.invokeAll(wrapAll(collection), j, timeUnit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(wrapAll(collection), j, timeUnit);
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        return delegate.submit(wrapRunnable(runnable));
    }

    @Override
    public final <T> Future<T> submit(Runnable runnable, T t) {
        return delegate.submit(wrapRunnable(runnable), t);
    }

}
