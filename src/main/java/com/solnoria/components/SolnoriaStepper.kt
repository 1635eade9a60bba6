/*
 * Draws a segmented progress bar: a row of equal-width linear indicators, one per step, each
 * either fully filled or empty, with spacing between segments but none after the last.
 */
package com.solnoria.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun SolnoriaStepper(current: Int, total: Int) {
    // If current exceeds total nothing is drawn; a current of zero or less leaves every segment
    // empty.
    if (current > total) return
    Row(modifier = Modifier.fillMaxWidth()) {
        for (step in 1..total) {
            val progressColor = DesignSystemTheme.colors.stroke.focus
            val trackColor = DesignSystemTheme.colors.stroke.disabled
            val gapSize = DesignSystemTheme.spacing.spacing60
            // The last step has no trailing spacing
            val endPadding = if (step != total) DesignSystemTheme.spacing.spacing60 else 0.dp
            LinearProgressIndicator(
                progress = { if (step <= current) 1f else 0f },
                modifier = Modifier
                    .height(DesignSystemTheme.spacing.spacing20)
                    .weight(1f)
                    .padding(end = endPadding),
                color = progressColor,
                trackColor = trackColor,
                strokeCap = StrokeCap.Square,
                gapSize = gapSize,
                drawStopIndicator = {}
            )
        }
    }
}
