/*
 * Removes key from the holder's cache under the cache's lock, and does nothing when shouldRemove
 * is false.
 */
package unnamed

class RemoveCacheEntryAction(private val shouldRemove: Boolean, private val cacheHolder: CacheHolder, private val key: String) :
    Function0<Unit> {
    override fun invoke() {
        if (shouldRemove) {
            val cache = cacheHolder.cache
            synchronized(cache.lock) {
                cache.entries.remove(key)
            }
        }
    }
}
