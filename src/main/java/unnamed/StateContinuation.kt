@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [StateProvider.fetchState]. */
class StateContinuation(@JvmField val owner: StateProvider, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    /**
     * Kept here across suspension points of fetchState.
     */
    @JvmField
    var stateHolder: StateHolder? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // The argument is null on re-entry, so fetchState must take its state from this object's
        // fields.
        return owner.fetchState(null, this)
    }
}
