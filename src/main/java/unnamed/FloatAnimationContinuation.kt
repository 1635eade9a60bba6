/*
 * Suspend lambda that animates the owner's translation toward targetValue. create copies the
 * lambda onto a new completion, invoke builds that copy and starts it, and invokeSuspend runs a
 * two-state machine keyed by label: in state 0 it reads the animation for the axis and, if there
 * is one, starts animateTo; in state 1 it has resumed after animateTo. If the owner has no
 * animation for the axis, the lambda ends at once with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Animates one translation axis to targetValue: kind 0 drives the X animation, any other kind the Y animation
class FloatAnimationContinuation(val owner: TranslationState, val targetValue: Float,
                                completion: Continuation<Any?>?, val kind: Int) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the animation starts and 1 once animateTo has been entered; any other
     * value is an error.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (this.kind) {
            // Normalizes kind to 0 or 1, so a lambda built with kind 5 yields a copy with kind 1,
            // which still drives the Y axis.
            0 -> FloatAnimationContinuation(owner, targetValue, next, 0)
            else -> FloatAnimationContinuation(owner, targetValue, next, 1)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs a fresh copy from create, so this instance's label never advances. p1
        // is ignored and p2 must be a Continuation.
        return (create(p1, p2 as Continuation<*>) as FloatAnimationContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val translateXAnimation = owner.translateXAnimation
                        if (translateXAnimation != null) {
                            // The spec is chosen once, when the animation starts, so flipping
                            // useAlternateSpec later does not change the spec passed to this
                            // animateTo call.
                            val spec = if (owner.useAlternateSpec) {
                                AnimationSpecs.alternateSpec
                            } else {
                                owner.animationSpec
                            }
                            // Set before animateTo is called, so that a suspended call resumes
                            // into state 1.
                            label = 1
                            if (ValueAnimatable.animateTo(translateXAnimation, targetValue, spec, null, this, 12)
                                === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    // Rethrows any failure that animateTo reported on resume.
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
                        val translateYAnimation = owner.translateYAnimation
                        if (translateYAnimation != null) {
                            val spec = if (owner.useAlternateSpec) {
                                AnimationSpecs.alternateSpec
                            } else {
                                owner.animationSpec
                            }
                            label = 1
                            if (ValueAnimatable.animateTo(translateYAnimation, targetValue, spec, null, this, 12)
                                === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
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
        }
    }
}
