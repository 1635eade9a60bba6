/*
 * Continuation frame for TimeoutSupport.awaitWithTimeout that carries scopeRef. On resume it
 * stores the result in input, sets the highest bit of flags and calls awaitWithTimeout again,
 * passing 0L, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendInvokeContinuation(resultContinuation: Continuation<Any?>?) : ContinuationImpl(
    resultContinuation
) {
    var scopeRef: Ref.ObjectRef<*>? = null
    var input: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        this.flags = this.flags or Int.MIN_VALUE

        return TimeoutSupport.awaitWithTimeout(0L, null, this)
    }
}
