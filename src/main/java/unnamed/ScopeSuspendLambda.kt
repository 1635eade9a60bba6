/*
 * Suspend lambda with two behaviours chosen by kind. With kind 0 it holds a FlowSession and awaits
 * FlowSession.complete, then returns Unit. With kind 1 it takes a ClosableScope as the first
 * invoke argument and runs ScopeBlockLambda in that scope's context. invoke always starts a fresh
 * instance, so each call begins at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ScopeSuspendLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    var label: Int = 0
    /**
     * Fixed by the constructor: the FlowSession constructor sets 0 and the arity constructor sets
     * 1.
     */
    val kind: Int
    /**
     * A FlowSession for kind 0; for kind 1, the first invoke argument.
     */
    var state: Any? = null

    /**
     * kind is 1 whatever arity is passed; invoke builds these lambdas with arity 3.
     */
    constructor(arity: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        kind = 1
    }

    constructor(scope: FlowSession, continuation: Continuation<Any?>?) : super(3, continuation) {
        kind = 0
        state = scope
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val continuation = p3 as Continuation<Any?>
                return ScopeSuspendLambda(state as FlowSession, continuation).invokeSuspend(Result.success(Unit))
            }
            else -> {
                val continuation = p3 as Continuation<Any?>
                val lambda = ScopeSuspendLambda(3, continuation)
                // p1 becomes state and must be a ClosableScope, or the cast in invokeSuspend
                // fails.
                lambda.state = p1
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val session = state as FlowSession
                        // Set before the suspending call, so that resumption lands in state 1.
                        this.label = 1
                        if (FlowSession.complete(session, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        ThrowHelper2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = state as ClosableScope
                        this.label = 1
                        // A closed scope never runs the block and throws instead.
                        if (!scope.closed.get()) {
                            // Returns the result of runWithContext directly; if it is
                            // COROUTINE_SUSPENDED, the block's value arrives later through state
                            // 1.
                            return ContextRunner.runWithContext(scope.context, ScopeBlockLambda(scope, null, 4), this)
                        }
                        ThrowHelper2.throwIllegalState("This scope has already been closed.")
                    }
                    // Unlike kind 0, which returns Unit, kind 1 returns the value that the block
                    // produced.
                    1 -> return result.getOrThrow()
                    else -> ThrowHelper2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                }
                return null
            }
        }
    }
}
