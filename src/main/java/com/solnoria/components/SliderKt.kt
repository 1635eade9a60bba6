/*
 * Draws a themed Material3 slider on a padded background, with optional icons on either side and
 * an optional row of up to three text labels beneath it. The slider holds no value of its own. It
 * shows the value passed in and reports drags through onValueChange, so it only moves when the
 * caller passes the new value back. Icons are drawable resource ids turned into painters, and all
 * colours, spacing and text styles come from DesignSystemTheme.
 */
package com.solnoria.components

import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

/**
 * valueRange and steps go straight to the Material3 slider. With steps 0 the track is continuous,
 * while steps 4 on 0f..10f adds four inner stops, so the thumb snaps to 0, 2, 4, 6, 8 and 10.
 */
@Composable
fun Slider(
    modifier: Modifier = Modifier,
    backgroundColor: Color = DesignSystemTheme.colors.background.primary,
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float>,
    enabled: Boolean = true,
    steps: Int = 0,
    leftLabel: String? = null,
    leftIcon: Int? = null,
    rightLabel: String? = null,
    rightIcon: Int? = null,
    centerLabel: String? = null,
) {
    val theme = DesignSystemTheme

    // Background is applied before padding, so the padded margin is filled with backgroundColor
    // too.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(theme.spacing.spacing160)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icône gauche
            leftIcon?.let {
                // Icons are fixed at 24dp and tinted with the primary label colour, which replaces
                // whatever colours the drawable carries.
                Icon(
                    painter = painterResource(it),
                    contentDescription = "Left Icon",
                    modifier = Modifier.size(24.dp),
                    tint = theme.colors.labels.primary
                )
            }

            // Space between the slider and the icons only when an icon is shown
            var sliderModifier = Modifier.weight(1f)
            // Through weight(1f), the slider takes all the row width the icons leave. The padding
            // goes on both sides whenever either icon is present, so with only a right icon the
            // slider is also inset on its left.
            if (leftIcon != null || rightIcon != null) {
                sliderModifier = sliderModifier.padding(horizontal = theme.spacing.spacing160)
            }

            // Slider Material3
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = sliderModifier,
                enabled = enabled,
                valueRange = valueRange,
                steps = steps,
                onValueChangeFinished = onValueChangeFinished,
                colors = SliderDefaults.colors(
                    thumbColor = theme.colors.brand.background.primary,
                    activeTrackColor = theme.colors.brand.background.primary,
                    inactiveTrackColor = theme.colors.stroke.opaque,
                    inactiveTickColor = theme.colors.stroke.nonOpaque
                )
            )

            // Icône droite
            rightIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = "Right Icon",
                    modifier = Modifier.size(24.dp),
                    tint = theme.colors.labels.primary
                )
            }
        }

        // Labels sous le slider
        if (leftLabel != null || centerLabel != null || rightLabel != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = theme.spacing.spacing80),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weights are shared only among the labels that are present. With all three, left
                // and right each get a fifth of the width and the centre gets three fifths; with
                // only left and right, each gets half.
                leftLabel?.let {
                    // Each label wraps up to three lines and then ends with an ellipsis; this one
                    // keeps the default start alignment.
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = theme.colors.labels.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = theme.typography.labelS
                    )
                }
                centerLabel?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .weight(3f)
                            .padding(horizontal = theme.spacing.spacing80),
                        color = theme.colors.labels.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = theme.typography.labelS
                    )
                }
                rightLabel?.let {
                    // The right label is end-aligned so its text sits against the row's right
                    // edge.
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = theme.colors.labels.primary,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = theme.typography.labelS
                    )
                }
            }
        }
    }
}
