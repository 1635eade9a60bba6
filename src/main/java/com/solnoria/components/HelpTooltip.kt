/*
 * Draws a dark help bubble with an upward triangle pointer set toward its right edge, and on entry
 * shakes it sideways by a few pixels. An Animatable that survives recomposition drives the
 * horizontal offset. A LaunchedEffect keyed on the animate flag runs the shake sequence once for
 * each key value. The offset modifier reads the animated value when placing the column.
 */
package com.solnoria.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlin.math.roundToInt

/**
 * Tooltip de ayuda con un ligero movimiento horizontal.
 */
@Composable
fun HelpTooltip(
    text: String,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    ) {
    // Starts at 0, meaning no shift; while animate is false the bubble stays there.
    val offsetX = remember { Animatable(0f) }

    LaunchedEffect(animate) {
        if (!animate) return@LaunchedEffect

        // Each animateTo suspends until the previous step settles, giving a swing of 8, -8, 6, -6
        // pixels with shrinking amplitude, and the very stiff springs keep each step short.
        offsetX.animateTo(8f, animationSpec = spring(stiffness = 10000f))
        offsetX.animateTo(-8f, animationSpec = spring(stiffness = 10000f))
        offsetX.animateTo(6f, animationSpec = spring(stiffness = 10000f))
        offsetX.animateTo(-6f, animationSpec = spring(stiffness = 10000f))
        // The softer spring on the last step eases the bubble back to its resting position at 0.
        offsetX.animateTo(0f, animationSpec = spring(stiffness = 1500f))
    }

    // The offset comes before wrapContentSize and shadow, so the shadow moves with the bubble; End
    // alignment plus the pointer's end padding puts the pointer near the right edge.
    Column(
        modifier = modifier
            .offset { IntOffset(offsetX.value.roundToInt(), 0) }
            .wrapContentSize()
            .shadow(16.dp, RoundedCornerShape(40.dp)),
        horizontalAlignment = Alignment.End,
    ) {
        // Triangle pointer above the bubble
        Box(
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing160)
                .size(
                    DesignSystemTheme.spacing.spacing140,
                    DesignSystemTheme.spacing.spacing80 - DesignSystemTheme.spacing.spacing20,
                )
                .background(DesignSystemTheme.colors.background.inverted.primary, HelpTooltipTriangleShape())
        )

        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    DesignSystemTheme.colors.background.inverted.primary,
                    RoundedCornerShape(DesignSystemTheme.radius.m),
                )
                .padding(DesignSystemTheme.spacing.spacing80),
        ) {
            Text(
                text = text,
                style = DesignSystemTheme.typography.labelM,
                color = DesignSystemTheme.colors.labels.inverted.primary,
            )
        }
    }
}
