/*
 * Builds a full-width bottom call-to-action panel: a square-cornered card with a soft custom
 * shadow, a thin top border line and one full-width medium button. The shadow comes from
 * coloredShadow, which paints a fully transparent rectangle through an Android framework Paint
 * with a shadow layer, so only the blur shows. The button's state comes from the loading and
 * enabled flags, and the panel lifts with the keyboard.
 */
package com.solnoria.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun CtaBox(
    text: String,
    icon: Int? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    primaryButtonType: SolnoriaButtonType = SolnoriaButtonType.PRIMARY,
) {
    // The card's own elevation is zero, so the coloredShadow modifier gives the only shadow; its
    // default negative offsetY casts that shadow upward, above the panel.
    Card(
        modifier = Modifier
            .coloredShadow(color = DesignSystemTheme.colors.core.neutral.black)
            .fillMaxWidth()
            .imePadding(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = DesignSystemTheme.colors.background.primary),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The Dp's raw value reaches drawTopBorder as the stroke width in pixels, so 1.dp gives a
        // 1-pixel line at any density.
        TopBorder(
            modifier = Modifier.fillMaxWidth(1f),
            color = DesignSystemTheme.colors.stroke.nonOpaque,
            height = 1.dp
        )
        Column(modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160)) {
            // The bottom padding equals the navigation bar inset, so the button sits above the
            // system bar, while imePadding on the card handles the keyboard.
            SolnoriaButton(
                modifier = Modifier.padding(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                ),
                text = text,
                onClick = onClick,
                state = when {
                    // Loading is checked first, so a loading button shows LOADING even when
                    // enabled is false.
                    loading -> SolnoriaButtonState.LOADING
                    // When loading is false, enabled false gives DISABLED and enabled true gives
                    // ENABLED.
                    !enabled -> SolnoriaButtonState.DISABLED
                    else -> SolnoriaButtonState.ENABLED
                },
                size = SolnoriaButtonSize.MEDIUM,
                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                type = primaryButtonType,
                rightIcon = icon
            )
        }
    }
}

@Composable
fun TopBorder(
    modifier: Modifier = Modifier,
    color: Color,
    height: Dp
) {
    Canvas(
        modifier = modifier, onDraw = {
            drawTopBorder(
                color, height.value
            )
        },)
}

/**
 * The line's y is half the stroke, so the stroke spans exactly from 0 to height: for height 1 the
 * line runs at y 0.5 across the full width.
 */
private fun DrawScope.drawTopBorder(color: Color, height: Float) {
    val middleStroke = height / 2
    drawLine(
        color = color,
        strokeWidth = height,
        start = Offset(0f, 0f + middleStroke),
        end = Offset(size.width, 0f + middleStroke)
    )
}

// Draws a blurred shadow behind the content; alphaEnd is the corner radius of the shadow shape.
@Composable
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    alphaEnd: Float = 0.0f,
    shadowRadius: Float = 20f,
    offsetY: Float = -4f,
    offsetX: Float = 0f
): Modifier {
    // With the default alpha of 0.2, the shadow is the given colour at 20% opacity; the
    // transparent copy is used as the fill, so the rectangle itself never shows.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparentColor = color.copy(alpha = 0f).toArgb()
    return this.drawBehind {
        drawColoredShadow(
            transparentColor,
            shadowRadius,
            offsetX,
            offsetY,
            shadowColor,
            alphaEnd,
            this
        )
    }
}

/**
 * Shadow radius, offsets and corner radius come in as dp and are turned into pixels with the draw
 * scope's density, so the shadow keeps its look across screens.
 */
private fun drawColoredShadow(
    transparentColor: Int,
    shadowRadius: Float,
    offsetX: Float,
    offsetY: Float,
    shadowColor: Int,
    alphaEnd: Float,
    drawScope: DrawScope
) {
    drawScope.apply {
        drawIntoCanvas { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparentColor
            frameworkPaint.setShadowLayer(
                shadowRadius.dp.toPx(),
                offsetX.dp.toPx(),
                offsetY.dp.toPx(),
                shadowColor
            )
            // With the default alphaEnd of 0, the rectangle has square corners, matching the
            // card's 0.dp shape.
            canvas.drawRoundRect(
                left = 0f,
                top = 0f,
                right = this.size.width,
                bottom = this.size.height,
                radiusX = alphaEnd.dp.toPx(),
                radiusY = alphaEnd.dp.toPx(),
                paint = paint
            )
        }
    }
}
