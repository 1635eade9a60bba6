/*
 * Suspending callback that animates the slider from the state's current start toward the given
 * value, using the state's holder and spec.
 */
package unnamed

/** Slider range update. */
internal class RangeUpdateLambda(val source: SliderStateHolder) : suspend (CoroutineScopeHolder, Float) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScopeHolder, sliderValue: Float) {
        val state = source.sliderState as SliderState
        SliderAnimator.animateSlider(
            state.start,
            sliderValue,
            state.holder,
            state.spec
        )
    }
}
