/*
 * Lays out a clickable rounded tile: a 40.dp-tall top row with the caller's icon at the start and
 * an indicator at the end, followed by a label below it. The indicator image depends on action,
 * and the background falls back to a colour chosen by variant when none is passed.
 */
package com.solnoria.components

import com.solnoria.design_system.theme.getSecondaryLabelColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme as theme

/*
Interactive tile.
    - Anatomy:
        1. A fixed-height row with the icon slot and an indicator (depending on action).
        2. Label text.
*/
@Composable
fun Tile(
    modifier: Modifier = Modifier,
    type: TileType,
    variant: TileVariant,
    label: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    action: TileAction, // in app vs external
    backgroundColor: Color? = null,
) {
    // An explicit backgroundColor wins, and only null falls through to the variant mapping. The
    // local name shadows the parameter, so every later use in this function sees the resolved,
    // non-null Color.
    val backgroundColor = backgroundColor ?: when (variant) {
        // Because this when is used as a value, it must cover every TileVariant; adding an entry
        // to that enum fails to compile here until the entry gets a colour.
        TileVariant.ACTIONABLE -> theme.colors.controls.secondaryButton.background.enabled
    }

    // Order matters: clip comes before background so the fill follows the xl3 rounded corners, and
    // padding comes last so the background and click area cover the whole tile while only the
    // content is inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(theme.radius.xl3))
            .background(color = backgroundColor)
            .designSystemClickable(onClick = onClick,)
            .padding(theme.spacing.spacing200),
    ) {
        // Main content column
        Column {
            // 1. Icon and indicator row
            Box(
                modifier = Modifier
                    .height(40.dp),
            ) {
                // SpaceBetween together with fillMaxWidth puts the icon at the start and the
                // indicator at the far end, both vertically centered within the 40.dp height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon container
                    Box(
                        modifier = Modifier
                            .size(40.dp),
                    ) {
                        // The caller's icon content is measured within a fixed 40.dp square,
                        // matching the row's height.
                        icon()
                    }

                    // Indicator
                    Box(
                        modifier = Modifier
                            .size(16.dp),
                    ) {
                        // The indicator has no content description and is tinted with the
                        // secondary label colour, the same colour as the label text.
                        Icon(
                            painter = painterResource(
                                    id = when (action) {
                                            // IN_APP maps to the caret_right drawable and EXTERNAL
                                            // to arrow_square_out_bold; this when covers both
                                            // TileAction entries, so a new entry must be added
                                            // here as well.
                                            TileAction.IN_APP -> R.drawable.caret_right
                                            TileAction.EXTERNAL -> R.drawable.arrow_square_out_bold
                                        },
                                ),
                            contentDescription = null,
                            tint = com.solnoria.design_system.theme.DesignSystemTheme.getSecondaryLabelColor(),
                        )
                    }
                }
            }

            // Because the icon row has a fixed height, this spacing80 gap keeps the label at the
            // same position whatever the icon content draws.
            Spacer(modifier = Modifier.height(theme.spacing.spacing80))

            // 2. Label
            Text(
                text = label,
                color = com.solnoria.design_system.theme.DesignSystemTheme.getSecondaryLabelColor(),
                style = theme.typography.labelM,
            )
        }
    }
}
