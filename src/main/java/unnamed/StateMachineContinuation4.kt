/*
 * Continuation frame for ResumableTask that carries pendingValue and holder. On resume it stores
 * the result in input, sets the highest bit of flags and re-enters the machine's execute, passing
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation4(
    val machine: ResumableTask,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var pendingValue: Any? = null
    var holder: StateHolder? = null
    var input: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        this.flags = this.flags or Int.MIN_VALUE

        return machine.execute(this)
    }
}
