/*
 * Resolves service endpoints for an auth configuration. It reads first from a process-wide cache,
 * keyed by the endpoint URL, and otherwise sends an HTTP request whose response passes through a
 * cache writer bound to the same key. The cache object is created once and kept in the singleton's
 * fields, guarded by a suspend lock.
 */
package unnamed

import kotlin.coroutines.coroutineContext

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

object EndpointRepository {
    @JvmField
    val mutex: SuspendLock = MutexFactory.create()

    @JvmField
    var cachedEndpoints: EndpointCache? = null

    suspend fun AuthConfig.fetchEndpoints(): Endpoints? {
        val config = this
        val cache = getOrCreateCache(config.cacheFactory)
        val key = "endpoints:" + config.endpointUrl
        // Cache reads run on the configuration's storage context, and a hit skips the network call
        // entirely.
        val cached = withContext(config.storageContext) { cache.read(key, config) }
        if (cached != null) {
            return cached
        }
        val request = Request.Builder().url(config.endpointUrl.toHttpUrl()).build()
        val reader = BodyReader(15)
        val writer = CacheWriter(config, 15, cache, key)
        CommonUtils.ensureActive(coroutineContext)
        return withContext(config.networkContext) { request.execute(config, reader, writer) }
    }

    /**
     * Returns the shared cache, creating it with [factory] on first use; creation runs under [mutex].
     */
    suspend fun getOrCreateCache(factory: suspend () -> EndpointCache): EndpointCache {
        val lock = mutex
        lock.lock(null)
        try {
            // Checking again while holding the lock means concurrent first callers run the factory
            // only once.
            val cached = cachedEndpoints
            if (cached != null) {
                return cached
            }
            val created = factory()
            cachedEndpoints = created
            return created
        } finally {
            lock.unlock(null)
        }
    }
}
