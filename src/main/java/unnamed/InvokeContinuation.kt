@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [ActionInvoker.perform]. */
class InvokeContinuation(@JvmField val owner: ActionInvoker, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // perform takes only owner and this, so resumption state lives in result and label.
        return ActionInvoker.perform(owner, this)
    }
}
