// Stand-in for the reveal Compose library (com.svenjacobs.reveal, not served): dims the screen over the
// content, leaves the element registered under the revealed key uncovered, and places the overlay content
// above or below that element.
package com.svenjacobs.reveal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

typealias Key = Any

/** Which key is revealed now, if any. */
class RevealState internal constructor() {
    var revealedKey: Key? by mutableStateOf(null)
        private set

    val isVisible: Boolean get() = revealedKey != null

    internal val revealables = mutableStateMapOf<Key, Revealable>()

    /**
     * The key changes at once with no animation, unlike the library, whose reveal and hide animate
     * the overlay.
     */
    suspend fun reveal(key: Key) {
        revealedKey = key
    }

    suspend fun hide() {
        revealedKey = null
    }
}

internal class Revealable(val boundsInRoot: Rect, val shape: RevealShape, val padding: PaddingValues)

@Composable
fun rememberRevealState(): RevealState = remember { RevealState() }

/** The canvas a Reveal draws on; here each Reveal draws over its own content. */
class RevealCanvasState

@Composable
fun rememberRevealCanvasState(): RevealCanvasState = remember { RevealCanvasState() }

/** Hosts the screen's Reveals; here it only lays the content out, since each Reveal draws its own overlay. */
@Composable
fun RevealCanvas(
    revealCanvasState: RevealCanvasState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier) { content() }
}

sealed class RevealShape {
    class RoundRect(val cornerSize: Dp) : RevealShape()
}

/** Where the overlay content goes: above or below the revealed element. */
enum class RevealOverlayArrangement { Top, Bottom }

interface RevealScope {
    fun Modifier.revealable(key: Key, shape: RevealShape, padding: PaddingValues): Modifier
}

interface RevealOverlayScope {
    fun Modifier.align(arrangement: RevealOverlayArrangement, alignment: Alignment.Horizontal): Modifier
}

@Composable
fun Reveal(
    revealCanvasState: RevealCanvasState,
    modifier: Modifier = Modifier,
    revealState: RevealState,
    overlayContent: @Composable RevealOverlayScope.(key: Key) -> Unit,
    content: @Composable RevealScope.() -> Unit,
) {
    var origin by remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    val scope = remember(revealState) {
        object : RevealScope {
            override fun Modifier.revealable(key: Key, shape: RevealShape, padding: PaddingValues): Modifier =
                onGloballyPositioned { revealState.revealables[key] = Revealable(it.boundsInRoot(), shape, padding) }
        }
    }
    Box(modifier.onGloballyPositioned { origin = it.positionInRoot() }) {
        scope.content()
        val key = revealState.revealedKey ?: return@Box
        val target = revealState.revealables[key]
        // The uncovered area, in this box's pixels, with the element's padding around it.
        val hole = target?.let {
            with(density) {
                Rect(
                    it.boundsInRoot.left - origin.x - it.padding.calculateLeftPadding(direction).toPx(),
                    it.boundsInRoot.top - origin.y - it.padding.calculateTopPadding().toPx(),
                    it.boundsInRoot.right - origin.x + it.padding.calculateRightPadding(direction).toPx(),
                    it.boundsInRoot.bottom - origin.y + it.padding.calculateBottomPadding().toPx(),
                )
            }
        }
        // This dim layer handles no pointer input, so taps pass through to the content beneath it.
        // The library's overlay handles taps itself through its click callbacks.
        Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
            drawRect(Color.Black.copy(alpha = 0.7f))
            if (hole != null) {
                val radius = (target.shape as RevealShape.RoundRect).cornerSize.toPx()
                drawRoundRect(
                    Color.Transparent,
                    topLeft = hole.topLeft,
                    size = Size(hole.width, hole.height),
                    cornerRadius = CornerRadius(radius, radius),
                    blendMode = BlendMode.Clear,
                )
            }
        }
        val overlayScope = object : RevealOverlayScope {
            override fun Modifier.align(arrangement: RevealOverlayArrangement, alignment: Alignment.Horizontal): Modifier =
                layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    val area = hole ?: Rect(0f, 0f, 0f, constraints.maxHeight / 2f)
                    val y = when (arrangement) {
                        RevealOverlayArrangement.Top -> area.top - placeable.height
                        RevealOverlayArrangement.Bottom -> area.bottom
                    }.roundToInt()
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(alignment.align(placeable.width, constraints.maxWidth, layoutDirection), y)
                    }
                }
        }
        Box(Modifier.fillMaxSize()) { overlayScope.overlayContent(key) }
    }
}
