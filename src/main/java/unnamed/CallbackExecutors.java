/*
 * Static helpers that run Subscribable subscriptions on a chosen Executor. subscribe posts a
 * SwitchRunnable (variant 22) carrying the source and subscriber to the executor instead of
 * subscribing on the calling thread. withExecutor checks both arguments for null and wraps them in
 * an ExecutorBoundSubscribable.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    private CallbackExecutors() {
    }

    private static void notifyCallback(final Subscribable subscribable, final Subscriber subscriber) {
        subscribable.subscribe(subscriber);
    }

    private static void scheduleCallback(Executor executor, final Subscribable subscribable, final Subscriber subscriber) {
        executor.execute(new SwitchRunnable(22, subscribable, subscriber));
    }

    public static void subscribe(Executor executor, Subscribable subscribable, Subscriber subscriber) {
        scheduleCallback(executor, subscribable, subscriber);
    }

    public static <K, V> Subscribable<K, V> withExecutor(Subscribable<K, V> subscribable, Executor executor) {
        // Calling getClass() on each argument throws NullPointerException at once for a null
        // source or executor, not later on first use.
        subscribable.getClass();
        executor.getClass();
        return new ExecutorBoundSubscribable(subscribable, executor);
    }
}
