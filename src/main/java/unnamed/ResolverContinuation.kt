/*
 * Suspension record for InputResolver.resolve: each resume saves the result, ORs the sign bit into
 * state and re-enters resolve with a null first argument.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResolverContinuation(
    @JvmField val owner: InputResolver,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var result: Result<Any?>? = null
    @JvmField var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.resolve(null, this)
    }
}
