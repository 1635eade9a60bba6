/*
 * Returns the holder's data once it is loaded. Otherwise it reuses the holder's stored deferred
 * unless that is null or cancelled, or creates and stores a new one, and then returns what e()
 * yields. The lock keeps the check and the reuse-or-create step together for concurrent callers.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class DeferredAwaitLambda(
    private val holder: Ref.ObjectRef<CacheHolder>
) {
    suspend fun invoke(scope: ya2): Any? {
        var deferred: w95? = null
        synchronized(holder.element.lock) {
            if (holder.element.loaded) {
                // A loaded holder with null data is treated as an error.
                return holder.element.data ?: throw UninitializedPropertyAccessException("data")
            }
            val existing = holder.element.deferred
            if (existing != null && !existing.isCancelled)
                deferred = existing
            else {
                // Start a new lazy fetch and remember it on the holder
                val element = holder.element
                deferred = r2b.n(scope, null, bb2.LAZY, FetchTask(element, null, 2), 1)
                element.deferred = deferred
            }
        }

        try {
            return (deferred as rq2).e()
        } catch (e: CancellationException) {
            return null
        }
    }
}
