/*
 * A suspendable action whose kind picks one of three moves on the owner's float animation: snap to
 * 1 or 0 by the on state, follow the drag offset as a fraction of the maximum offset, or run the
 * on or off animation.
 */
package unnamed

class FloatAnimationLambda(
    val owner: FloatAnimationOwner,
    val kind: Int,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        when (kind) {
            0 -> {
                (owner.state as ComposeStateProvider).animation.snapTo(if (owner.isOn) 1f else 0f)
            }
            1 -> {
                // For example, a drag offset of 30 over a maximum of 120 snaps to 0.25.
                val state = owner.state as ComposeStateProvider
                // Only follow the drag offset while no animation is running.
                if (!(state.animation.isAnimating.value as Boolean)) {
                    (owner.state as ComposeStateProvider).animation.snapTo(
                        owner.dragOffset.floatValue / owner.maxOffset()
                    )
                }
            }
            else -> {
                // Every kind other than 0 or 1 ends up here.
                if (owner.isOn) FloatAnimationOwner.animateOn(owner) else owner.animateOff()
            }
        }
    }
}
