/*
 * Suspend block that animates a float owned by a v7a to a requested value and keeps two state
 * holders in step with the run. Each invoke makes a fresh copy through create, which carries value
 * and owner over and stores the scope. While the animation runs, owner.h holds the requested value
 * and owner.d_3 is true. Both are reset to null and false when the animation finishes, or when its
 * first step throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class FloatStateUpdateLambda(
    val value: Float,
    val owner: v7a,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0
    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val floatStateUpdateLambda = FloatStateUpdateLambda(this.value, this.owner, continuation as Continuation<Any?>)
        floatStateUpdateLambda.scope = obj
        return floatStateUpdateLambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ol, p2 as Continuation<*>) as FloatStateUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = this.owner
        val animating = owner.d_3
        val target = owner.h
        when (label) {
            0 -> {
                val scope = this.scope as ol
                val start = Ref.FloatRef()
                start.element = owner.g.getFloatValue()
                val value = this.value
                target.setValue(value)
                animating.setValue(true)
                try {
                    val animatable = ynb.b(start.element)
                    val spec = j7a.a
                    val block = o7a(0, scope, start)
                    // label is set before the call so that a later resume lands in case 1, which
                    // falls through to the reset below. The start value is read from owner.g
                    // first, so the animation begins where that state currently stands.
                    label = 1
                    if (lt.c(animatable, value, spec, block, this, 4) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    target.setValue(null)
                    animating.setValue(false)
                    throw e
                }
            }
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The animation has finished: clear the target and the running flag
        target.setValue(null)
        animating.setValue(false)
        return Unit
    }
}
