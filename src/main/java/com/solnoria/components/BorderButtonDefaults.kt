package com.solnoria.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Sizes of a round icon button: the icon in a circle with the theme's small spacing around it.
 */
object BorderButtonDefaults {
    /** The circle: a medium icon with spacing80 on each side. */
    @Composable
    fun getTotalSize(theme: DesignSystemTheme): Dp = theme.icon.m + theme.spacing.spacing80 * 2

    /** The icon asked for, no larger than the circle leaves room for. */
    @Composable
    fun getIconContainerTouchFollower(theme: DesignSystemTheme, modifier: Modifier, iconSize: Dp): Dp =
        minOf(iconSize, getTotalSize(theme) - theme.spacing.spacing80 * 2)
}
