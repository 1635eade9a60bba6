/*
 * Provides a KeyValueCache base whose statistics, view and single-entry mutating operations throw
 * UnsupportedOperationException unless a subclass overrides them. The bulk operations are built on
 * the single-key ones: getAllPresent loops over getIfPresent, invalidateKeys over invalidate and
 * putAll over put. Statistics are kept by StatsCounter, which adds hit, miss, load and eviction
 * events to one LongCounter each and reads them back as a CacheStatsSnapshot. StatsCounter can
 * also fold another recorder's snapshot into its own totals.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;

/**
 * Skeletal {@code KeyValueCache} in which all mutating and view operations are unsupported.
 */
public abstract class AbstractCache<K, V> implements KeyValueCache<K, V> {

    public AbstractCache() {
    }

    @Override
    public CacheStatsSnapshot stats() {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds an insertion-ordered map of the keys whose getIfPresent value is non-null, so the
     * result follows each key's first appearance; keys with a null value are left out. For keys a,
     * b, b with only a cached, b is looked up twice, because only keys that were found are
     * remembered, and the result is {a=v}.
     */
    @Override
    public ImmutableMap<K, V> getAllPresent(Iterable<?> keys) {
        Map<K, V> result = new LinkedHashMap<>();
        for (Object key : keys) {
            if (!result.containsKey(key)) {
                // The cast is unchecked, so no type test happens before getIfPresent.
                K k = (K) key;
                V value = getIfPresent(k);
                if (value != null) {
                    result.put(k, value);
                }
            }
        }
        // copyOf returns an immutable copy that later cache changes do not affect.
        return ImmutableMap.copyOf(result);
    }

    /**
     * Equivalent to calling {@code invalidate} on each key.
     */
    @Override
    public void invalidateKeys(Iterable<?> keys) {
        // Keys are handled in iteration order; with the inherited invalidate the first key throws,
        // so only an empty iterable completes unless invalidate is overridden.
        for (Object key : keys) {
            invalidate(key);
        }
    }

    /**
     * Final and empty, so subclasses cannot attach maintenance work here.
     */
    @Override
    public final void cleanUp() {
    }

    @Override
    public ConcurrentMap<K, V> asMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V get(K key, Callable<? extends V> valueLoader) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Entries are put one at a time in the map's iteration order; an exception from put stops the
     * loop, and entries put before it stay in place.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            K k = entry.getKey();
            V v = entry.getValue();
            put(k, v);
        }
    }

    @Override
    public void invalidate(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long size() {
        throw new UnsupportedOperationException();
    }

    /**
     * The int argument is ignored.
     */
    public AbstractCache(int i) {
    }

    /**
     * Receiver for cache statistics events; snapshot returns the totals gathered so far.
     */
    public interface StatsRecorder {
        void addHits(int delta);

        void addMisses(int delta);

        void addEviction();

        void addLoadSuccess(long loadTime);

        void addLoadException(long loadTime);

        CacheStatsSnapshot snapshot();
    }

    /**
     * StatsRecorder with one LongCounter per statistic; each event touches only its own counter,
     * and snapshot reads each sum separately.
     */
    public static final class StatsCounter implements StatsRecorder {

        private final LongCounter hitCount = LongCounters.create();
        private final LongCounter missCount = LongCounters.create();
        private final LongCounter loadExceptionCount = LongCounters.create();
        private final LongCounter loadSuccessCount = LongCounters.create();
        private final LongCounter totalLoadTime = LongCounters.create();
        private final LongCounter evictionCount = LongCounters.create();

        @Override
        public void addHits(int count) {
            hitCount.add((long) count);
        }

        @Override
        public void addMisses(int count) {
            missCount.add((long) count);
        }

        /**
         * Load time counts toward totalLoadTime for both successful and failed loads.
         */
        @Override
        public void addLoadSuccess(long loadTime) {
            loadSuccessCount.increment();
            totalLoadTime.add(loadTime);
        }

        @Override
        public void addLoadException(long loadTime) {
            loadExceptionCount.increment();
            totalLoadTime.add(loadTime);
        }

        @Override
        public void addEviction() {
            evictionCount.increment();
        }

        /**
         * Adds the other recorder's totals through its snapshot; a saturated Long.MAX_VALUE from
         * it can overflow the sum here, and the next snapshot reports that sum as Long.MAX_VALUE.
         */
        public void addAll(StatsRecorder other) {
            CacheStatsSnapshot snapshot = other.snapshot();
            hitCount.add(snapshot.hitCount());
            missCount.add(snapshot.missCount());
            loadExceptionCount.add(snapshot.loadExceptionCount());
            loadSuccessCount.add(snapshot.loadSuccessCount());
            totalLoadTime.add(snapshot.totalLoadTime());
            evictionCount.add(snapshot.evictionCount());
        }

        @Override
        public CacheStatsSnapshot snapshot() {
            // Each sum is clamped on its own, so a hit sum that wrapped to -3 becomes
            // Long.MAX_VALUE while the other fields stay exact.
            return new CacheStatsSnapshot(
                    nonNegative(hitCount.sum()),
                    nonNegative(missCount.sum()),
                    nonNegative(loadExceptionCount.sum()),
                    nonNegative(loadSuccessCount.sum()),
                    nonNegative(totalLoadTime.sum()),
                    nonNegative(evictionCount.sum())
            );
        }

        // an overflowed (negative) sum is reported as Long.MAX_VALUE
        private static long nonNegative(long value) {
            return value >= 0 ? value : Long.MAX_VALUE;
        }
    }
}
