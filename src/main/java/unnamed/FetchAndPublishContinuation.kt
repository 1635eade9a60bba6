/*
 * Holds the suspended state of SyncStatusManager.fetchAndPublish: when resumed, it stores the
 * result, marks label and calls fetchAndPublish again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the suspending SyncStatusManager.fetchAndPublish call
internal class FetchAndPublishContinuation(val owner: SyncStatusManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * Read by fetchAndPublish to decide where to continue.
     */
    var label = 0
    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower bits of label.
        label = label or Int.MIN_VALUE
        // Passes null for the first argument, and fetchAndPublish gets this instance, with its
        // result and label, as its continuation.
        return owner.fetchAndPublish(null, this)
    }
}
