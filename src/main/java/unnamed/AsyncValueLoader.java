/*
 * Wraps another ValueLoader so that load and loadAll run straight through to it on the caller's
 * thread, while reload is queued on an Executor and returns a future at once. reloadDirect goes
 * the other way: it asks a loader for its reload future and blocks until that future yields a
 * value.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

class AsyncValueLoader extends ValueLoader {
    final Executor executor;
    final ValueLoader loader;

    public AsyncValueLoader(ValueLoader loader, Executor executor) {
        super(0);
        this.loader = loader;
        this.executor = executor;
    }

    public static Object reloadDirect(ValueLoader loader, Object key, Object cacheValue) throws Exception {
        return reloadBlocking(loader, key, cacheValue);
    }

    private static Object reloadBlocking(ValueLoader loader, Object key, Object cacheValue) throws Exception {
        CancellableFuture reloadOperation = loader.reload(key, cacheValue);
        return reloadOperation.get();
    }

    @Override
    public final Object load(Object key) throws Exception {
        return loader.load(key);
    }

    @Override
    public final Map loadAll(Iterable keys) {
        return loader.loadAll(keys);
    }

    @Override
    public final CancellableFuture reload(Object key, Object cacheValue) {
        ValueLoader loader = this.loader;
        // The same CallableFutureTask object is both the work given to the executor and the future
        // handed back, so the caller observes exactly the run the executor performs.
        ReloadCallable task = new ReloadCallable(loader, 0, key, cacheValue);
        CallableFutureTask future = new CallableFutureTask<>(task);
        executor.execute(future);
        return future;
    }
}
