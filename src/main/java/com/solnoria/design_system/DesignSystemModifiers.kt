/*
 * Provides two theme-aware Compose modifiers: a click handler whose ripple is tinted with the
 * inverted primary background colour, and a drawing modifier that paints a two-layer drop shadow
 * behind its content. The shadow modifier reads key and ambient layers from a SolnoriaShadowPair
 * and draws them in sequence with one framework Paint.
 */
package com.solnoria.design_system

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.SolnoriaShadowPair

/**
 * Passing showRipple = false gives a null indication, so clicks still fire but show no visual
 * feedback; the remembered interaction source stays the same across recompositions.
 */
@Composable
fun Modifier.designSystemClickable(
    enabled: Boolean = true,
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    showRipple: Boolean = true,
    onClick: () -> Unit
): Modifier =
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (showRipple) ripple(
            bounded = bounded,
            radius = radius,
            color = DesignSystemTheme.colors.background.inverted.primary
        ) else null,
        enabled = enabled,
        onClick = onClick,
    )

@Composable
fun Modifier.solnoriaShadow(shadow: com.solnoria.design_system.theme.SolnoriaShadowPair): Modifier =
    this.drawBehind {
        drawIntoCanvas { canvas ->
            // The shape itself is transparent; only its shadow layer is visible.
            val paintColor = Color.Transparent.toArgb()
            // One Paint serves both passes, and the second setShadowLayer call replaces the first,
            // so each drawRoundRect must come right after its own setShadowLayer.
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = paintColor

            // Arguments are blur radius, x offset, y offset and colour, in pixels; on Android a
            // blur radius of 0 removes the shadow layer, so that pass then draws nothing visible.
            frameworkPaint.setShadowLayer(
                shadow.key.blur.toPx(),
                shadow.key.x.toPx(),
                shadow.key.y.toPx(),
                shadow.key.color.toArgb()
            )
            canvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                shadow.key.x.toPx(),
                shadow.key.y.toPx(),
                paint
            )
            frameworkPaint.setShadowLayer(
                shadow.ambient.blur.toPx(),
                shadow.ambient.x.toPx(),
                shadow.ambient.y.toPx(),
                shadow.ambient.color.toArgb()
            )
            canvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                shadow.key.x.toPx(),
                shadow.key.y.toPx(),
                paint
            )
        }
    }
