/*
 * Draws a small horizontal battery icon: a 30×16 dp outlined body holding a filled bar whose width
 * follows `level`, then a 1 dp gap and a rounded 2×5 dp tip. The body outline and the tip share
 * the theme's gray. The bar uses the success background color.
 */
package com.solnoria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun BatteryIndicator(level: Int) {

    val colors = DesignSystemTheme.colors
    // `level` is read as a percentage of the 26 dp inner width (30 dp body minus 2 dp padding on
    // each side). For example, 50 gives 13 dp and 100 gives 26 dp. No clamping is done here.
    val fillWidth = (26 * level / 100f).dp

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Battery background
        Box(
            modifier = Modifier
                .width(30.dp)
                .height(16.dp)
                .border(1.dp, colors.grays.gray, RoundedCornerShape(6.dp))
        ) {
            // Battery level
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .background(colors.status.success.background.primary, RoundedCornerShape(4.dp))
                    .width(fillWidth)
                    .fillMaxHeight()
            )
        }
        // The 1 dp gap keeps the tip visually separate from the body's border.
        Spacer(modifier = Modifier.width(1.dp))
        // Battery tip
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(5.dp)
                .background(colors.grays.gray, CircleShape)
        )
    }
}
