/*
 * Holds suspension state for SessionRepository.process, including pendingItem kept across
 * suspension; on resume it saves the result value, sets label's top bit and calls process again
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation2(
    val owner: SessionRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var pendingItem: PendingEntry? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return SessionRepository.process(owner, null, this)
    }
}
