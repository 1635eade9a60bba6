/*
 * Holds the app's fixed scale of spacing sizes. Each spacingN property equals N divided by ten in
 * dp, so spacing160 is 16.dp. Callers can replace values through the constructor or copy.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Private values such as none, spacing280 and spacing1280 can be set but not read outside the
 * class, yet equality and copy still include them.
 */
data class DesignSystemSpacing(
    private val none: Dp = 0.dp,
    val spacing20: Dp = 2.dp,
    val spacing40: Dp = 4.dp,
    val spacing60: Dp = 6.dp,
    val spacing80: Dp = 8.dp,
    val spacing100: Dp = 10.dp,
    val spacing120: Dp = 12.dp,
    val spacing140: Dp = 14.dp,
    val spacing160: Dp = 16.dp,
    val spacing200: Dp = 20.dp,
    val spacing240: Dp = 24.dp,
    private val spacing280: Dp = 28.dp,
    val spacing320: Dp = 32.dp,
    val spacing360: Dp = 36.dp,
    val spacing400: Dp = 40.dp,
    val spacing480: Dp = 48.dp,
    val spacing520: Dp = 52.dp,
    val spacing560: Dp = 56.dp,
    private val spacing640: Dp = 64.dp,
    private val spacing800: Dp = 80.dp,
    private val spacing1280: Dp = 128.dp
)
