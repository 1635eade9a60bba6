/*
 * A hand-built continuation for awaitCoordinator; the suppressions permit extending the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that stores the resumed result and re-enters awaitCoordinator.
class StateMachineContinuation3(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var owner: Coordinator? = null

    var result: Any? = null

    var stateBits = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of stateBits before re-entering awaitCoordinator with this
        // continuation.
        this.stateBits = stateBits or Int.MIN_VALUE
        return awaitCoordinator(null, this)
    }
}
