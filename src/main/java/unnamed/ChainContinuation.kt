/*
 * Holds the suspended progress of ChainHandler.proceed; each resume stores the result, sets the
 * sign bit of state and calls proceed again, passing itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChainContinuation(
    @JvmField val owner: ChainHandler,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var savedValue: Any? = null

    @JvmField var result: Result<Any?>? = null
    @JvmField var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.proceed(null, null, this)
    }
}
