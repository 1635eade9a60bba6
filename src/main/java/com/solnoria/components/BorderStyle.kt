/*
 * Closed set of border choices: none, or a solid colored line.
 */
package com.solnoria.components

import androidx.compose.ui.graphics.Color

sealed class BorderStyle {
    object Floating : BorderStyle() // Sin borde
    class Solid(val color: Color) : BorderStyle()
}
