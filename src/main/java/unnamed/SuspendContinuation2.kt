/*
 * Continuation for DurationHolder.suspendImpl: each resume stores the value in result, sets the
 * sign bit of label, and calls suspendImpl again with owner and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation2(
    @JvmField val owner: DurationHolder,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return DurationHolder.suspendImpl(this.owner, this)
    }
}
