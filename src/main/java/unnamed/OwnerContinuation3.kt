@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspension state of ContinuationOwner.execute: a text value, a session, the latest
 * result and a label. When resumed, it flags the label's sign bit and re-enters execute with
 * itself.
 */
class OwnerContinuation3(
    val owner: ContinuationOwner,
    completion: ContinuationImpl
) : ContinuationImpl(
    completion
) {
    var text: String? = null

    var session: Session? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return owner.execute(null, this)
    }
}
