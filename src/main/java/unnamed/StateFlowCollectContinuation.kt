/*
 * Continuation frame for TaggedFlowCollector.selectNearestValue. On resumption it stores the
 * result, sets the label's sign bit and re-enters that method with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class StateFlowCollectContinuation(val owner: TaggedFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var results: Map<*, *>? = null

    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.selectNearestValue(null, this)
    }
}
