/*
 * Saves the suspended state of FlowOwner.collect, with the resume value, label, pendingValue and
 * sink kept across a suspension; invokeSuspend re-enters collect with a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for flow collect with sink. */
internal class CollectContinuation2(
    val owner: FlowOwner,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    var pendingValue: Any? = null
    var sink: ValueSink? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells collect this frame is resuming.
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
