/*
 * Gives composables one place to read theme values. Each getter returns the current value of its
 * composition local, taken from the nearest provider above the caller.
 */
package com.solnoria.design_system.theme

import androidx.compose.runtime.Composable

object DesignSystemTheme {
    /**
     * Like every getter here, this can be called only from composable code, which recomposes when
     * the provided value changes.
     */
    val colors: DesignSystemColorPalette
        @Composable
        get() = LocalDesignSystemColors.current

    val icon: DesignSystemIcon
        @Composable
        get() = LocalDesignSystemIcon.current

    val radius: DesignSystemRadius
        @Composable
        get() = LocalDesignSystemRadius.current

    val spacer: DesignSystemSpacer
        @Composable
        get() = LocalDesignSystemSpacer.current

    val spacing: DesignSystemSpacing
        @Composable
        get() = LocalDesignSystemSpacing.current

    val stroke: DesignSystemStroke
        @Composable
        get() = LocalDesignSystemStroke.current

    val typography: DesignSystemTypography
        @Composable
        get() = LocalDesignSystemTypography.current
}
