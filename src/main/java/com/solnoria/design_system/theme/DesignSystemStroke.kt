/*
 * Holds stroke widths from 0.dp to 2.dp. Callers can read only m and l.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DesignSystemStroke(
    private val none: Dp = 0.dp,
    private val s: Dp = 0.33.dp,
    private val xs: Dp = 0.5.dp,
    val m: Dp = 1.dp,
    val l: Dp = 2.dp
)
