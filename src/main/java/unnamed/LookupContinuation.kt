@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of SuspendingLookup.lookup.
class LookupContinuation(
    private val owner: SuspendingLookup,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /**
     * These fields keep lookup's arguments and progress while it is suspended.
     */
    var text: String? = null
    var source: ContentValue2? = null
    var target: CipherLockHolder? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resume; the lower bits still hold the step reached.
        this.label = label or Int.MIN_VALUE
        // Re-enter the suspend function; its arguments are restored from this state.
        return owner.lookup(null, null, this)
    }
}
