/*
 * Holds the suspension state of ActionOwner.perform, namely an action source, the latest result
 * and a label, and re-enters perform when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ACallContinuation(
    val owner: ActionOwner,
    completion: ContinuationImpl
) : ContinuationImpl(
    completion
) {
    var source: ActionSource? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells perform that it is resuming with this object.
        this.label = label or Integer.MIN_VALUE
        return owner.perform(null, null, null, this)
    }
}
