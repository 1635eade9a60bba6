/*
 * Holds the suspension state of NodeImpl.process: two long arguments, the latest result and a
 * label. When resumed, it sets the label's sign bit and re-enters process with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LongArgContinuation(
    val owner: NodeImpl,
    completion: ContinuationImpl
) : ContinuationImpl(
    completion
) {
    var firstArg: Long = 0

    var secondArg: Long = 0

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return owner.process(0L, 0L, this)
    }
}
