/*
 * Cross-fades two UI states: the first state's value animates from Gone to Visible and the
 * second's from Visible to Gone, both with secondState, and each is rendered with the same content
 * stacked in one Box.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

class VisibilityToggleBar {
    private val firstState = BitmapTransformer.tween<Float>(500)
    private val threshold = ColorDefaults.withAlpha(0.8f, ColorDefaults.baseColor)
    private val secondState = BitmapTransformer.tween<Float>(500)

    @Composable
    fun renderVisibility(
        scope: RenderScope,
        firstUiState: UiState,
        secondUiState: UiState,
        modifier: ComposeModifier,
        content: ComposableLambda
    ) {
        // A null value skips that state's animation and rendering.
        val firstVisibility = (firstUiState.value as TransitionTarget?)?.let {
            it.animateVisibility(
                VisibilityState.Gone,
                VisibilityState.Visible,
                secondState
            )
        }
        val secondVisibility = (secondUiState.value as TransitionTarget?)?.let {
            it.animateVisibility(
                VisibilityState.Visible,
                VisibilityState.Gone,
                secondState
            )
        }
        val density = LocalDensity.current
        Box(
            modifier = modifier
                .graphicsLayer()
                .withTransition(remember(this, secondVisibility, density, firstVisibility) {
                    MultiActionFunction(3, this, secondVisibility, firstVisibility, density)
                }),
            contentAlignment = StrategyHolder.boxAlignment
        ) {
            // Box draws later children on top, so the appearing first state is drawn above the
            // disappearing one.
            secondVisibility?.render(null, content)
            firstVisibility?.render(null, content)
        }
    }
}
