/*
 * Lets a coroutine wait for a subscription result keyed by request id. register returns a pending
 * Deferred, complete removes it and delivers the result, and unregister removes and cancels it.
 * For an unknown id both complete and unregister do nothing, and the concurrent map accepts calls
 * from different threads.
 */
package com.solnoria.ui.subscription

import com.solnoria.utility.DeepLinkHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap

object SubscriptionCallbackManager {
    private val deferredMap = ConcurrentHashMap<String, Deferred<DeepLinkHandler.SubscriptionReturnResults>>()

    /**
     * Registering an id that is already present replaces the earlier map entry.
     */
    fun register(requestId: String): Deferred<DeepLinkHandler.SubscriptionReturnResults> {
        return CompletableDeferred<DeepLinkHandler.SubscriptionReturnResults>().also { deferred ->
            deferredMap[requestId] = deferred
        }
    }

    fun complete(requestId: String, result: DeepLinkHandler.SubscriptionReturnResults) {
        deferredMap.remove(requestId)?.let { (it as CompletableDeferred).complete(result) }
    }

    fun unregister(requestId: String) {
        deferredMap.remove(requestId)?.cancel()
    }
}
