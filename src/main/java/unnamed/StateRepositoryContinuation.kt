/*
 * Continuation for StateRepository.refresh: it stores the resumed result and ORs Integer.MIN_VALUE
 * into label. It then calls refresh again with its owner and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateRepositoryContinuation(
    val owner: StateRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    public var result: Any? = null
    public var label: Int = 0

    override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        this.result = resultValue
        this.label = this.label or Integer.MIN_VALUE
        return StateRepository.refresh(this.owner, this)
    }
}
