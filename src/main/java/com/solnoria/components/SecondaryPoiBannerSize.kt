/*
 * Gives each banner size the tile's outer size, inner padding and icon size that
 * SecondaryPoiBanner reads.
 */
package com.solnoria.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class SecondaryPoiBannerSize(containerSize: Dp, contentPadding: Dp, iconSize: Dp) {
    SMALL(56.dp, 6.dp, 56.dp),
    BIG(80.dp, 12.dp, 65.151.dp),
    ;

    val containerSize: Dp = containerSize
    val contentPadding: Dp = contentPadding
    val iconSize: Dp = iconSize
}
