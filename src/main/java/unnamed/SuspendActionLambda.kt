/*
 * A suspend callback whose kind selects one of two actions on value, using delta either as a
 * scroll animation target or as input to Colors.targetFor.
 */
package unnamed

class SuspendActionLambda(
    private val value: Any,
    private val delta: Int,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val animator = (value as ScrollAnimationOwner).animator
                animator.animateTo(delta)
            }

            else -> {
                val obj = value as Colors
                obj.awaitReady()
                obj.update(0.0f, obj.targetFor(delta), true)
            }
        }
    }
}
