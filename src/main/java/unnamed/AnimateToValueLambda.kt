/*
 * Moves an animation held by a DurationHolder to a given fraction as a suspending lambda. It
 * prepares the holder and the command queue, launches a follow-up task when the animation is
 * already running, and then waits for the animation and finishes it.
 */
package unnamed

public class AnimateToValueLambda(
    private val initialValue: Any?,
    private val targetValue: Any?,
    private val controller: DurationHolder,
    private val animatable: CommandQueue,
    private val targetFraction: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = controller
        if (initialValue != targetValue) {
            DurationHolder.resetAnimation(holder)
        } else {
            // When the two values match, any pending value is dropped, and nothing more happens if
            // the current value already equals the initial value.
            holder.pendingValue = null
            if (holder.currentValueState.getValue() == initialValue) {
                return
            }
        }
        // The queue is seeded from the start: the initial value, zero play time, and then the
        // requested fraction.
        if (initialValue != targetValue) {
            animatable.setValue(initialValue)
            animatable.setPlayTimeNanos(0L)
            holder.targetValueState.setValue(initialValue)
            animatable.setFraction(targetFraction)
        }
        holder.setFraction(targetFraction)
        if (holder.animationState.isRunning()) {
            CoroutineLauncher.launch(
                scope,
                null,
                null,
                FetchTask(holder, null, 18),
                3
            )
        } else {
            holder.lastFrameTime = Long.MIN_VALUE
        }
        DurationHolder.awaitAnimation(holder)
        holder.finishAnimation()
    }
}
