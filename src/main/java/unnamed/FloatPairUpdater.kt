/*
 * A callback taking a start and an end value that writes both into the owner's state and records
 * the start in lastValue.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatPairUpdater(
    @JvmField val owner: SliderStateHolder,
    @JvmField val lastValue: Ref.FloatRef,
    @JvmField val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(start: Float, end: Float) {
        when (kind) {
            0 -> {
                val state = owner.state
                state.start.floatValue = start
                state.end.floatValue = end
                // lastValue is a shared Ref, so the start written here is visible to any code
                // holding that same Ref.
                lastValue.element = start
            }

            else -> {
                val state = owner.state
                state.start.floatValue = start
                state.end.floatValue = end
                lastValue.element = start
            }
        }
    }
}
