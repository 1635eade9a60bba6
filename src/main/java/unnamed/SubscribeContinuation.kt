/*
 * Saves suspended state for LayoutRequester.subscribe, with ref and collector slots kept across a
 * suspension. invokeSuspend stores the resume value, sets label's sign bit and re-enters subscribe
 * with a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Continuation for event subscription. */
internal class SubscribeContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var ref: Ref.ObjectRef<Any?>? = null
    var collector: ThrowingCollector? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return LayoutRequester.subscribe(null, this)
    }
}
