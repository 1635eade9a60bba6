/*
 * Draws a horizontal dashed line as a single Canvas line centred vertically. The height of the
 * drawing area equals the stroke thickness.
 */
@file:JvmName("VoucherTicketShapeKt")

package com.solnoria.subscription

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("SameParameterValue")
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color,
    thickness: Dp = 1.dp,
    dashLength: Dp = 4.dp,
    gap: Dp = 6.dp,
) {
    Canvas(modifier = modifier.height(thickness)) {
        val stroke = thickness.toPx()
        val y = size.height / 2f

        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = stroke,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dashLength.toPx(), gap.toPx()),
                phase = 0f,
            ),
        )
    }
}
