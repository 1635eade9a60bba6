/*
 * Builds a ticket-like outline: a rounded rectangle with a semicircular notch cut into each side
 * edge, both at the same height measured up from the bottom. The Dp values are turned into pixels
 * with the given density and the three pieces are built as separate paths. Two difference
 * operations then subtract the left circle and then the right circle from the rectangle.
 */
package com.solnoria.subscription

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class VoucherTicketShape(
    private val cornerRadius: Dp,
    private val notchRadius: Dp,
    private val notchYFromBottom: Dp,
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val notchRadiusPx = with(density) { notchRadius.toPx() }
        // For example, a height of 200px with notchYFromBottom at 50px puts both notch centres at
        // y = 150.
        val notchYPx = size.height - with(density) { notchYFromBottom.toPx() }

        val baseRect = Path().apply {
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radiusX = cornerRadiusPx,
                    radiusY = cornerRadiusPx,
                )
            )
        }

        // Circles centred on the left and right edges, cut out of the base rectangle below
        val leftNotch = Path().apply {
            // The oval spans from -notchRadiusPx to +notchRadiusPx horizontally, so only its right
            // half overlaps the shape and is removed.
            addOval(
                androidx.compose.ui.geometry.Rect(
                    left = -notchRadiusPx,
                    top = notchYPx - notchRadiusPx,
                    right = notchRadiusPx,
                    bottom = notchYPx + notchRadiusPx,
                )
            )
        }

        val rightNotch = Path().apply {
            addOval(
                androidx.compose.ui.geometry.Rect(
                    left = size.width - notchRadiusPx,
                    top = notchYPx - notchRadiusPx,
                    right = size.width + notchRadiusPx,
                    bottom = notchYPx + notchRadiusPx,
                )
            )
        }

        // Path.op combines two operand paths into the receiver, so the result is chained through
        // an intermediate path. Layout direction is ignored, so the notches sit the same way in
        // right-to-left layouts.
        val withLeftNotch = Path().apply {
            op(baseRect, leftNotch, PathOperation.Difference)
        }
        val finalPath = Path().apply {
            op(withLeftNotch, rightNotch, PathOperation.Difference)
        }

        return Outline.Generic(finalPath)
    }
}
