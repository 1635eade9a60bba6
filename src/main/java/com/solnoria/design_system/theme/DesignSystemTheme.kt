package com.solnoria.design_system.theme

import androidx.compose.runtime.Composable

/**
 * Each getter reads the nearest provided composition local, so it needs a composable scope and
 * returns whatever the enclosing provider supplies.
 */
object DesignSystemTheme {
    val colors: DesignSystemColorPalette
        @Composable
        get() = localDesignSystemColors.current

    val icon: DesignSystemIcon
        @Composable
        get() = localDesignSystemIcon.current

    val radius: DesignSystemRadius
        @Composable
        get() = localDesignSystemRadius.current

    val spacer: DesignSystemSpacer
        @Composable
        get() = localDesignSystemSpacer.current

    val spacing: DesignSystemSpacing
        @Composable
        get() = localDesignSystemSpacing.current

    val stroke: DesignSystemStroke
        @Composable
        get() = localDesignSystemStroke.current

    val typography: DesignSystemTypography
        @Composable
        get() = localDesignSystemTypography.current
}
