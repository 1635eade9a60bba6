/*
 * Holds the suspended state of SuspendingRequestHandler.handle. invokeSuspend stores the result
 * value, sets the label's sign bit, and re-enters handle with null arguments and this object as
 * its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestHandlerContinuation(private val owner: SuspendingRequestHandler, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var text: String? = null
    var input: Any? = null
    var label: Int = 0

    override fun invokeSuspend(input: Result<Any?>): Any? {
        this.input = input.value
        this.label = label or Int.MIN_VALUE
        return owner.handle(null, null, null, null, null, this)
    }
}
