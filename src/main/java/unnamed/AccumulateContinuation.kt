/*
 * Saves resume state for Accumulator.accumulate, which invokeSuspend re-enters with a null first
 * argument and 0f.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for accumulate collect. */
internal class AccumulateContinuation(
    val owner: Accumulator,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this frame as being resumed.
        label = label or Int.MIN_VALUE
        return owner.accumulate(null, 0f, this)
    }
}
