/*
 * Draws a rounded, shadowed pill that shows the current speed and, when a limit value is given, a
 * speed-limit sign beside it. The call returns without drawing anything when the speed text is
 * empty. The pill widens when a sign is present. When both limit values are set, the recommended
 * one is shown instead of the regular one. When isSpeeding is true, an alert icon is drawn over
 * the top-left corner of the sign slot.
 */
package com.solnoria.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import com.solnoria.design_system.theme.getPrimaryLabelColor

@Composable
fun Speedometer(
    modifier: Modifier = Modifier,
    speed: String,
    speedLimit: String? = null,
    recommendedSpeedLimit: String? = null,
    isSpeeding: Boolean = false,
) {
    // This is true when either limit value is non-null. For example, speedLimit "50" with
    // recommendedSpeedLimit null gives true, so the pill is 110dp wide. Only the pill width reads
    // this flag; the sign slot below is composed either way.
    val signDisplayed = speedLimit != null || recommendedSpeedLimit != null
    // Nothing is shown without a speed value
    if (speed.isEmpty()) {
        return
    }
    // The outer Box adds 12dp of padding around the pill and centres it within whatever size the
    // caller's modifier gives.
    Box(
        modifier = modifier.padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The shadow is applied before the rounded background in the modifier chain. The width
        // switches between 54dp, which fits just the speed column, and 110dp, which also leaves
        // room for the sign.
        Row(
            modifier = Modifier
                .width(if (signDisplayed) 110.dp else 54.dp)
                .height(56.dp)
                .solnoriaShadow(
                    shadow = DesignSystemTheme.colors.shadows.down.small,
                )
                .background(
                    color = DesignSystemTheme.getPrimaryBackgroundColor(),
                    shape = RoundedCornerShape(DesignSystemTheme.radius.xl),
                ),
            horizontalArrangement = Arrangement.spacedBy(
                space = DesignSystemTheme.spacing.spacing40,
                alignment = Alignment.Start
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The speed column is fixed at 54dp, the same as the collapsed pill width. This keeps
            // the speed text in the same place whether or not a sign follows it.
            Row(
                modifier = Modifier.width(54.dp).height(40.dp).padding(
                    vertical = DesignSystemTheme.spacing.spacing40
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    space = DesignSystemTheme.spacing.spacing40,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text box is only 19dp tall while the font and line height are 27.
                // TextOverflow.Visible lets the glyphs draw past the box edges instead of being
                // clipped.
                Text(
                    text = speed,
                    modifier = Modifier.width(54.dp).height(19.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Visible,
                    style = DesignSystemTheme.typography.signSmall.copy(
                        fontSize = 27.nonScaledSp,
                        lineHeight = 27.nonScaledSp,
                        color = DesignSystemTheme.getPrimaryLabelColor()
                    )
                )
            }
            Row(
                modifier = Modifier
                    .width(100.dp)
                    .height(48.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = DesignSystemTheme.spacing.spacing40,
                    alignment = Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With TopStart alignment, the sign and the alert icon share the top-left corner
                // as their anchor. Children declared later draw on top of earlier ones.
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(48.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only one sign is drawn, and the branch order sets the priority. With
                    // speedLimit "50" and recommendedSpeedLimit "40", a RECOMMENDED sign reading
                    // "40" is shown. If both are null, the slot stays empty.
                    when {
                        recommendedSpeedLimit != null -> {
                            SpeedLimitSign(
                                speedText = recommendedSpeedLimit,
                                modifier = Modifier
                                    .width(48.dp)
                                    .height(48.dp)
                                    .background(
                                        color = DesignSystemTheme.getPrimaryBackgroundColor(),
                                        shape = RoundedCornerShape(DesignSystemTheme.radius.xl)
                                    ),
                                type = SpeedSignTypes.RECOMMENDED
                            )
                        }
                        speedLimit != null -> {
                            SpeedLimitSign(
                                speedText = speedLimit,
                                modifier = Modifier
                                    .width(48.dp)
                                    .height(48.dp)
                                    .background(
                                        color = DesignSystemTheme.getPrimaryBackgroundColor(),
                                        shape = RoundedCornerShape(DesignSystemTheme.radius.xl)
                                    ),
                                type = SpeedSignTypes.LIMIT
                            )
                        }
                    }
                    // The icon is declared after the sign so it draws over it. The -4dp offset
                    // moves it 4dp left and 4dp up past the slot's corner. This check is
                    // independent of whether a sign was drawn.
                    if (isSpeeding) {
                        Image(
                            painter = painterResource(R.drawable.speeding_alert),
                            contentDescription = "Image Description",
                            modifier = Modifier
                                .offset(x = (-4).dp, y = (-4).dp)
                                .width(20.dp)
                                .height(20.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}
