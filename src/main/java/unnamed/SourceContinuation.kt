/*
 * On each resume, this stores the result, sets the sign bit of state with OR and calls owner.load
 * again with itself. The source field is a Source2 slot that this class neither sets nor reads.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [ContinuationImpl] subclass to power behavior of the [Source2.load] method.
 */
class SourceContinuation(
    @JvmField val owner: Source2,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    @JvmField var source: Source2? = null

    @JvmField var result: Result<Any?>? = null
    @JvmField var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.load(this)
    }
}
