/*
 * A cache base class that passes every operation on to the cache returned by cacheDelegate, so a
 * subclass chooses the target by supplying that one method. The forwarding methods are final and
 * call cacheDelegate again on each call, so a subclass that later returns a different cache
 * redirects the calls made after that. SimpleForwardingCache fixes the target at construction.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

public abstract class ForwardingCache<K, V> extends DelegatingObject implements KeyValueCache<K, V> {
    /**
     * Every forwarding method calls this anew; a null result makes that call throw
     * NullPointerException.
     */
    public abstract KeyValueCache<K, V> cacheDelegate();

    public ForwardingCache() {
        super(0);
    }

    /**
     * The int argument is ignored, and both constructors pass 0 to the superclass.
     */
    public ForwardingCache(int i) {
        super(0);
    }

    @Override
    public final void invalidate(Object key) {
        this.cacheDelegate().invalidate(key);
    }

    @Override
    public final V getIfPresent(Object key) {
        return this.cacheDelegate().getIfPresent(key);
    }

    @Override
    public final void invalidateKeys(Iterable<? extends Object> keys) {
        this.cacheDelegate().invalidateKeys(keys);
    }

    @Override
    public final com.google.common.collect.r2<K, V> getAllPresent(Iterable<? extends Object> keys) {
        return this.cacheDelegate().getAllPresent(keys);
    }

    @Override
    public final ConcurrentMap<K, V> asMap() {
        return this.cacheDelegate().asMap();
    }

    @Override
    public final CacheStatistics stats() {
        return this.cacheDelegate().stats();
    }

    /**
     * Not final, so SimpleForwardingCache can return its stored field directly.
     */
    @Override
    public Object delegate() {
        return this.cacheDelegate();
    }

    @Override
    public final void cleanUp() {
        this.cacheDelegate().cleanUp();
    }

    @Override
    public final void invalidateAll() {
        this.cacheDelegate().invalidateAll();
    }

    /**
     * Exceptions from the delegate or the loader, including ExecutionException, reach the caller
     * unchanged.
     */
    @Override
    public final V get(K key, Callable<? extends V> valueLoader) throws ExecutionException {
        return this.cacheDelegate().get(key, valueLoader);
    }

    @Override
    public final void put(K key, V value) {
        this.cacheDelegate().put(key, value);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> m) {
        this.cacheDelegate().putAll(m);
    }

    @Override
    public final long size() {
        return this.cacheDelegate().size();
    }

    public static abstract class SimpleForwardingCache<K, V> extends ForwardingCache<K, V> {
        private final KeyValueCache<K, V> delegate;

        public SimpleForwardingCache(KeyValueCache<K, V> delegate) {
            super(0);
            // getClass throws NullPointerException for a null delegate before anything is stored.
            delegate.getClass();
            this.delegate = delegate;
        }

        @Override
        public final Object delegate() {
            return this.delegate;
        }

        @Override
        public final KeyValueCache<K, V> cacheDelegate() {
            return this.delegate;
        }
    }
}
