/*
 * Holds the resumable state of a suspending call on a ContinuationOwner. On resume it stores the
 * raw result, sets the top bit of label, and re-enters ContinuationOwner.execute with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(
    val owner: ContinuationOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion = completion) {
    var label: Int = 0
    var result: Any? = null
    var spillIndex = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return ContinuationOwner.execute(owner, this)
    }
}
