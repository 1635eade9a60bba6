/*
 * Resumable frame: on resume it saves the result, flags stateBits and re-enters HelperRunner.run
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation3(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: Coordinator? = null
    var result: Any? = null
    var stateBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets only the top bit, so a stateBits of 2 becomes Integer.MIN_VALUE + 2.
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        return HelperRunner.run(null, this)
    }
}
