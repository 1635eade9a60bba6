@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [FlowSource.collect]. */
class FlowContinuation(@JvmField val owner: FlowSource, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // collect is re-entered with a null argument, so its state comes from result and label.
        return owner.collect(null, this)
    }
}
