/*
 * Holds one process-wide CacheStore, built from CacheConfig(20) when the class loads.
 */
package unnamed;

public abstract class SharedCacheHolder {
    public static final CacheStore sharedCache = new CacheStore(new CacheConfig(20));
}
