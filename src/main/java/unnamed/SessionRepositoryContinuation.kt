/*
 * Continuation for SessionRepository.loadSession: it stores the resumed result and ORs
 * Integer.MIN_VALUE into label. It then calls loadSession again with its owner, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SessionRepositoryContinuation(
    val owner: SessionRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    public var result: Any? = null
    public var label: Int = 0

    override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        this.result = resultValue
        this.label = this.label or Integer.MIN_VALUE
        return SessionRepository.loadSession(this.owner, null, this)
    }
}
