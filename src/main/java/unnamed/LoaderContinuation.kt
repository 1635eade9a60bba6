/*
 * Each resume stores the incoming result, ORs the sign bit into state so its lower bits survive,
 * and calls owner.load with this continuation.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [ContinuationImpl] subclass that resumes [Loader.load].
 */
class LoaderContinuation(
    @JvmField val owner: Loader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField var savedValue: Any? = null

    @JvmField var result: Result<Any?>? = null
    @JvmField var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.load(this)
    }
}
