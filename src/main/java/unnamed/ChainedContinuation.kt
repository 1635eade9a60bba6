/*
 * Continuation frame for ChainedTask: on resume it stores the incoming result in input, sets the
 * highest bit of flags and calls the machine's proceed again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChainedContinuation(
    val machine: ChainedTask,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var input: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        this.flags = this.flags or Int.MIN_VALUE

        return machine.proceed(this)
    }
}
