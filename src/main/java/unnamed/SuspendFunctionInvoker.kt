/*
 * Wraps a single-argument suspend block so it can be started as a two-argument coroutine body.
 * invoke creates a fresh instance and runs it. The state field records whether the block has
 * already been called, so a later resume returns the block's result without running it again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class SuspendFunctionInvoker(
    val block: Function1<Continuation<*>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScopeHolder, Continuation<Any?>, Any?> {

    /**
     * 0 means the block has not run yet and 1 means it was started; any other value is an illegal
     * resume.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendFunctionInvoker(block, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScopeHolder, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as SuspendFunctionInvoker).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // State 1 means the block suspended earlier and is now resuming, so its result is returned
        // or its failure rethrown.
        if (state != 0) {
            if (state == 1) {
                return result.getOrThrow()
            }
            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        result.getOrThrow()
        state = 1
        // The block gets this instance as its continuation, so if it suspends, its resumption
        // comes back here with state 1.
        val output = block.invoke(this)
        if (output == suspended) {
            return suspended
        }
        return output
    }
}
