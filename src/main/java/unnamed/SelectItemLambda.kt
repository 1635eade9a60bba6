/*
 * A one-argument suspend lambda with two bodies, chosen by mode, which is set by the constructor
 * that ran. create keeps the mode by calling the matching constructor, and invoke builds a fresh
 * copy and starts it with a Unit result. Mode 0 runs a SelectionUpdateTask through
 * CoroutineScopes.runScoped and then completes the emitter. Mode 1 resets the controller, moves
 * its target to value and reports a state code to the emitter. It waits for the controller to
 * settle only when value matches neither the current nor the old target. label holds the resume
 * point: 0 on first entry, 1 after a suspension, and anything else fails as an illegal resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SelectItemLambda : SuspendLambda, Function1<Any?, Any?> {
    var label: Int = 0
    val mode: Int
    val controller: DurationHolder
    val value: Any?
    val emitter: CommandQueue

    constructor(emitter: CommandQueue, controller: DurationHolder, value: Any?, completion: Continuation<Any?>?) : super(1, completion) {
        mode = 0
        this.controller = controller
        this.value = value
        this.emitter = emitter
    }

    /**
     * Takes the same values as the first constructor and is told apart only by parameter order;
     * this order selects mode 1.
     */
    constructor(controller: DurationHolder, value: Any?, emitter: CommandQueue, completion: Continuation<Any?>?) : super(1, completion) {
        mode = 1
        this.controller = controller
        this.value = value
        this.emitter = emitter
    }

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        return if (mode == 0) SelectItemLambda(emitter, controller, value, completion as Continuation<Any?>)
        else SelectItemLambda(controller, value, emitter, completion as Continuation<Any?>)
    }

    /**
     * Each call runs on a new instance from create, so label starts at 0.
     */
    override fun invoke(o: Any?): Any? =
        (create(o as Continuation<*>) as SelectItemLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (mode == 0) {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val task = SelectionUpdateTask(controller, value, emitter, null)
                    label = 1
                    if (CoroutineScopes.runScoped(task, this) == coroutineSuspended) return coroutineSuspended
                }
                1 -> result.getOrThrow()
                else -> {
                    ThrowHelper2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            emitter.complete()
            return Unit
        } else {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.getOrThrow()
                    controller.stop()
                    // target is read before its value is replaced, so the comparison below sees
                    // the old target.
                    val target = controller.targetState
                    controller.frameTime = Long.MIN_VALUE
                    controller.setFraction(0.0f)

                    // The code is -4 when value equals the current state, -5 when it equals the
                    // old target, and -3 otherwise; with current A, target B and value B it is -5
                    // and no wait follows.
                    val f = if (value == controller.currentState.value) -4f else if (value == target.value) -5f else -3f
                    emitter.updateValue(value)
                    emitter.updateTime(0)
                    target.value = value
                    controller.setFraction(0.0f)
                    controller.onTargetChanged(value)
                    emitter.setState(f)
                    // Only a genuinely new value (-3) suspends until the controller settles; the
                    // other codes complete the emitter at once.
                    if (f == -3f) {
                        label = 1
                        if (DurationHolder.runUntilSettled(controller, this) == coroutineSuspended) return coroutineSuspended
                    }
                }
                1 -> result.getOrThrow()
                else -> {
                    ThrowHelper2.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            emitter.complete()
            return Unit
        }
    }
}
