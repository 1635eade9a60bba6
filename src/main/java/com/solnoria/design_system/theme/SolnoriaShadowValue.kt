/*
 * Gives one shadow a color and three Dp values: x, y and blur.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

interface SolnoriaShadowValue {
    val color: Color
    val x: Dp
    val y: Dp
    val blur: Dp
}
