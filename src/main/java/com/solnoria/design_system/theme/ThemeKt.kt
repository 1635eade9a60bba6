/*
 * Publishes the design system's color, typography, radius, icon, stroke, spacing and spacer tokens
 * to composable content through static composition locals. DesignSystemTheme picks a light or dark
 * palette, binds every token set in one provider, then runs the content, optionally inside a
 * transparent Material surface.
 */
package com.solnoria.design_system.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * These defaults apply only when content reads the locals outside DesignSystemTheme; static locals
 * recompose their whole subtree on change, which suits rarely changing values.
 */
val LocalDesignSystemColors = staticCompositionLocalOf { designSystemLightColorPalette() }
val LocalDesignSystemTypography = staticCompositionLocalOf { DesignSystemTypography() }
val LocalDesignSystemRadius = staticCompositionLocalOf { DesignSystemRadius() }
val LocalDesignSystemIcon = staticCompositionLocalOf { DesignSystemIcon() }
val LocalDesignSystemStroke = staticCompositionLocalOf { DesignSystemStroke() }
val LocalDesignSystemSpacing = staticCompositionLocalOf { DesignSystemSpacing() }
val LocalDesignSystemSpacer = staticCompositionLocalOf { DesignSystemSpacer() }

@Composable
fun DesignSystemTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    typography: DesignSystemTypography = DesignSystemTypography(),
    radius: DesignSystemRadius = DesignSystemRadius(),
    icon: DesignSystemIcon = DesignSystemIcon(),
    stroke: DesignSystemStroke = DesignSystemStroke(),
    spacing: DesignSystemSpacing = DesignSystemSpacing(),
    spacer: DesignSystemSpacer = DesignSystemSpacer(),
    useSurface: Boolean = true,
    content: @Composable () -> Unit
) {
    // The palette is rebuilt on each recomposition, and only darkTheme chooses it, so callers
    // cannot pass their own palette.
    val colors = if (darkTheme) {
       designSystemDarkColorPalette()
    } else {
       designSystemLightColorPalette()
    }

    CompositionLocalProvider(
        LocalDesignSystemColors provides colors,
        LocalDesignSystemTypography provides typography,
        LocalDesignSystemRadius provides radius,
        LocalDesignSystemIcon provides icon,
        LocalDesignSystemStroke provides stroke,
        LocalDesignSystemSpacing provides spacing,
        LocalDesignSystemSpacer provides spacer,
    ) {
        if (useSurface) {
            // The transparent color adds no visible background, so whatever is drawn behind still
            // shows through around the content.
            Surface(color = Color.Transparent) {
                content()
            }
        } else {
            content()
        }
    }
}
