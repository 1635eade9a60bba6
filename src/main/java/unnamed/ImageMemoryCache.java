package unnamed;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

/**
 * Bitmap cache keyed by MemoryCache$Key, where each entry keeps the extras map passed to put.
 */
public interface ImageMemoryCache {

    /**
     * Trims this cache's memory usage by [level].
     */
    public void trimMemory(int level);

    /**
     * Returns the cached value associated with [key].
     */
    public CacheEntry get(MemoryCache$Key key);

    /**
     * Associates [key] with [bitmap] and its [extras] in the cache.
     */
    public void put(MemoryCache$Key key, Bitmap bitmap, Map extras);
}
