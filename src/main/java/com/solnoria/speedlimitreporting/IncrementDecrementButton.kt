/*
 * Draws a fixed-width vertical stepper: a plus square on top and a minus square below, split by a
 * divider inside a bordered, rounded column. It holds no count of its own. The caller owns the
 * value, passes an enabled flag for each half and updates its state from the callbacks, which
 * recomposes the button with new flags. Each flag decides both that half's icon tint and whether a
 * tap on it does anything. An accepted tap first gives a long-press haptic pulse and then calls
 * its callback.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun IncrementDecrementButton(
    incrementEnabled: Boolean,
    onIncrement: () -> Unit,
    decrementEnabled: Boolean,
    onDecrement: () -> Unit,
) {
    // Read once per composition and captured by both click lambdas below.
    val hapticFeedback = LocalHapticFeedback.current
    // The 59 dp width matches each inner square. The clip comes after the border, so the
    // background and both white squares are cut to the same rounded corners the border traces.
    Column(
        modifier = Modifier
            .width(59.dp)
            .height(118.dp)
            .border(
                width = DesignSystemTheme.stroke.l,
                color = DesignSystemTheme.colors.background.quinary,
                shape = RoundedCornerShape(DesignSystemTheme.radius.m)
            ).clip(RoundedCornerShape(DesignSystemTheme.radius.m))
            .background(
                color = DesignSystemTheme.colors.background.inverted.primary,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This clickable is never disabled, so every tap reaches the lambda. The lambda then reads
        // incrementEnabled as captured in the latest composition.
        Box(
            modifier = Modifier
                .clickable(
                    onClick = {
                        // Disabled presses are swallowed without feedback
                        if (incrementEnabled) {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            onIncrement()
                        }
                    }
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // A white square the full width of the column, clipped to the theme's medium radius,
            // forms the visible face of the upper tap target.
            Box(
                modifier = Modifier
                    .width(59.dp)
                    .height(59.dp)
                    .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
                    .background(
                        color = Color.White,
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Because the clickable stays active, the secondary tint is the only visual sign
                // in this code that the plus half is disabled.
                Icon(
                    painter = painterResource(id = R.drawable.plus_circle_fill),
                    contentDescription = "Plus",
                    tint =
                        if (incrementEnabled) {
                            DesignSystemTheme.colors.labels.inverted.primary
                        } else {
                            DesignSystemTheme.colors.labels.inverted.secondary
                        },
                    modifier = Modifier
                        .padding(DesignSystemTheme.spacing.spacing80)
                        .size(24.dp)
                )
            }
        }
        // Uses the same stroke width as the outer border, so the split matches the outline.
        SolnoriaHorizontalDivider(
            thickness = DesignSystemTheme.stroke.l
        )

        // Mirrors the upper half, with decrementEnabled and onDecrement in place of the increment
        // pair.
        Box(
            modifier = Modifier
                .clickable(
                    onClick = {
                        // Disabled presses are swallowed without feedback
                        if (decrementEnabled) {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            onDecrement()
                        }
                    }
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                modifier = Modifier
                    .width(59.dp)
                    .height(59.dp)
                    .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
                    .background(
                        color = Color.White,
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.minus_circle_fill),
                    contentDescription = "Minus",
                    tint =
                        if (decrementEnabled) {
                            DesignSystemTheme.colors.labels.inverted.primary
                        } else {
                            DesignSystemTheme.colors.labels.inverted.secondary
                        },
                    modifier = Modifier
                        .padding(DesignSystemTheme.spacing.spacing80)
                        .size(24.dp)
                )
            }
        }
    }
}
