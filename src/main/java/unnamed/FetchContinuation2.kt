/*
 * Each resume records the incoming result and ORs the sign bit into state, which leaves its lower
 * bits intact. It then calls Repository.fetch again with this continuation and a null second
 * argument.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [ContinuationImpl] subclass to power behavior of the [Repository.fetch] method.
 */
class FetchContinuation2(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField var result: Result<Any?>? = null
    @JvmField var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return Repository.fetch(this, null)
    }
}
