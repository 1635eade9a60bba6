package com.solnoria.ui.activatedevice

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Gradients of the activation screens, built from the theme's colours.
 */
internal object SolnoriaGradients {
    /** Runs from the brand background into the elevated background, left to right. */
    val intelligenceEndGradientBrush: Brush
        @Composable
        get() = Brush.horizontalGradient(
            listOf(
                DesignSystemTheme.colors.brand.background.primary,
                DesignSystemTheme.colors.background.elevated.primary,
            )
        )
}
