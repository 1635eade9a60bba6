/*
 * Chooses the cache backend from kind at construction: kind 1 gets the default backend, and every
 * other kind gets a typeface provider built with 16.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder2 {
    public final CacheBackend cache;
    /**
     * Only the value 1 selects the default backend; any other value, including 0 or negatives,
     * takes the default branch.
     */
    public final int kind;

    public CacheHolder2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.cache = new DefaultCacheBackend();
                new ConcurrentHashMap();
                new ThreadLocal();
                new CacheBuffer();
                return;
            default:
                this.cache = new TypefaceProvider(16);
                new ConcurrentHashMap();
                return;
        }
    }
}
