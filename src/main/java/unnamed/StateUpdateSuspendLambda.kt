/*
 * Suspend action that asks the scope's controller to schedule at its next seed time with the
 * stored delay.
 */
package unnamed

class StateUpdateSuspendLambda(private val delayMillis: Long) : suspend (AnimationScope) -> Unit {

    override suspend fun invoke(scope: AnimationScope) {
        val controller = scope.controller
        controller.schedule(controller.nextSeedTime, delayMillis, 1)
    }
}
