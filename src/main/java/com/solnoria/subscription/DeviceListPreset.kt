/*
 * Groups the styling for a device list row into three fixed presets: colours for three text lines,
 * a text style for the third line and an alpha for the image. The colour and style getters read
 * DesignSystemTheme, so they are @Composable and can only be read during composition. imageAlpha
 * is a plain constant that can be read anywhere.
 */
package com.solnoria.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.solnoria.design_system.theme.DesignSystemTheme

internal sealed interface DeviceListPreset {
    @get:Composable
    val line1Color: Color

    @get:Composable
    val line2Color: Color

    @get:Composable
    val line3Color: Color

    /**
     * Ranges from 0 to 1: 1f is fully opaque and 0.4f is dimmed.
     */
    val imageAlpha: Float

    @get:Composable
    val line3TextStyle: TextStyle

    object Enabled : DeviceListPreset {
        override val line1Color @Composable get() = DesignSystemTheme.colors.labels.primary
        override val line2Color @Composable get() = DesignSystemTheme.colors.labels.secondary
        override val line3Color @Composable get() = DesignSystemTheme.colors.status.danger.foreground.primary
        override val imageAlpha = 1f
        override val line3TextStyle @Composable get() = DesignSystemTheme.typography.captionS
    }

    object Disabled : DeviceListPreset {
        override val line1Color: Color @Composable get() = DesignSystemTheme.colors.labels.disabled
        override val line2Color: Color @Composable get() = DesignSystemTheme.colors.labels.disabled
        override val line3Color: Color @Composable get() = DesignSystemTheme.colors.labels.disabled
        override val imageAlpha = 0.4f
        override val line3TextStyle @Composable get() = DesignSystemTheme.typography.labelS
    }

    /**
     * Matches Enabled except that the third line uses the opaque danger label colour.
     */
    object WillSoonRequire : DeviceListPreset {
        override val line1Color @Composable get() = DesignSystemTheme.colors.labels.primary
        override val line2Color @Composable get() = DesignSystemTheme.colors.labels.secondary
        override val line3Color @Composable get() = DesignSystemTheme.colors.status.danger.label.opaque
        override val imageAlpha = 1f
        override val line3TextStyle @Composable get() = DesignSystemTheme.typography.captionS
    }
}
