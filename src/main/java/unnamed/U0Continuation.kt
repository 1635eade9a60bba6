/*
 * Holds the suspension state of ReadOwner.read: a timed flag source, the latest result and a
 * label. When resumed, it sets the label's sign bit and calls read again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class U0Continuation(
    val owner: ReadOwner,
    completion: ContinuationImpl
) : ContinuationImpl(
    completion
) {
    var source: TimedFlagState? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return ReadOwner.read(owner, null, this)
    }
}
