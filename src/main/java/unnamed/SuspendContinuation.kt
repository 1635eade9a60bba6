@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [SessionRepository.sync]. */
class SuspendContinuation(@JvmField val owner: SessionRepository, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // sync gets no arguments besides owner, so on resumption its state comes from result and
        // label.
        return SessionRepository.sync(owner, this)
    }
}
