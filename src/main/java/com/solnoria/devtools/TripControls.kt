/*
 * Draws a single trip-control bar. From left to right it shows a status icon, a position slider,
 * an alert count, backward and forward buttons, and share and stop buttons, with row weights of 1,
 * 4, 1, 2 and 2 out of 10. The slider keeps its own position while the user drags and reports to
 * the caller only when the drag ends through onHorizontalPositionChange. A position the caller
 * changes overrides the local one on the next recomposition. The siren flag switches the icon and
 * decides whether the alert count is shown.
 */
package com.solnoria.devtools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun TripControls(
    horizontalPosition: Float,
    alertCount: Int,
    isSirenActive: Boolean,
    onHorizontalPositionChange: (Float) -> Unit,
    onForwardClick: () -> Unit,
    onBackwardClick: () -> Unit,
    onShareClick: () -> Unit,
    onStopClick: () -> Unit,
) {
    val labelColor = DesignSystemTheme.colors.labels.primary
    val backgroundColor = DesignSystemTheme.colors.fills.secondary
    val iconColor = DesignSystemTheme.colors.labels.secondary

    // sliderPosition follows the thumb during a drag. lastHorizontalPosition remembers the last
    // caller value, so the resync below runs only when the caller's value really changes and not
    // on every recomposition. For example, if the caller passes 0.3 and the user drags to 0.7,
    // nothing resets while 0.3 is still passed. If the caller then passes 0.5, both values become
    // 0.5.
    var sliderPosition by remember { mutableFloatStateOf(horizontalPosition) }
    var lastHorizontalPosition by remember { mutableFloatStateOf(horizontalPosition) }

    // Resync the slider whenever the caller passes a new position
    if (lastHorizontalPosition != horizontalPosition) {
        sliderPosition = horizontalPosition
        lastHorizontalPosition = horizontalPosition
    }

    Row(
        modifier=
            Modifier
                .fillMaxWidth()
                .background(color=labelColor)
                .padding(horizontal=8.0.dp, vertical=4.0.dp),
        verticalAlignment=Alignment.CenterVertically,
    ) {
        // With a weight of 1 out of 10, the icon cell takes about a tenth of the width left after
        // padding.
        Box(
            modifier=Modifier.weight((1.0.toFloat())),
            contentAlignment=Alignment.Center,
        ) {
            Icon(
                modifier=Modifier.size(18.0.dp),
                painter=painterResource(
                    id=if (isSirenActive) {
                        R.drawable.siren
                    } else {
                        R.drawable.navigation_arrow_fill
                    },
                ),
                contentDescription=null,
                tint=iconColor,
            )
        }

        Box(
            modifier=Modifier
                .weight((4.0.toFloat()))
                .padding(vertical=2.0.dp),
            contentAlignment=Alignment.Center,
        ) {
            // Positions in both directions are fractions within the value range 0 to 1.
            Slider(
                value=sliderPosition,
                onValueChange=remember {
                    { newValue: Float ->
                        sliderPosition = newValue
                    }
                },
                modifier=Modifier
                    .fillMaxWidth()
                    .height(20.0.dp),
                valueRange=0.0.toFloat()..1.0.toFloat(),
                colors=SliderDefaults.colors(
                    thumbColor=DesignSystemTheme.colors.labels.secondary,
                    activeTrackColor=DesignSystemTheme.colors.brand.foreground.primary,
                    inactiveTrackColor=DesignSystemTheme.colors.stroke.opaque,
                ),
                onValueChangeFinished=remember(onHorizontalPositionChange) {
                    {
                        onHorizontalPositionChange(sliderPosition)
                    }
                },
            )
        }

        Box(
            modifier=Modifier
                .weight((1.0.toFloat())),
            contentAlignment=Alignment.Center,
        ) {
            // The box is still laid out when the siren is off, so the other cells keep their
            // widths whether or not the count shows.
            if (isSirenActive) {
                Text(
                    text=alertCount.toString(),
                    textAlign=TextAlign.Center,
                    color=iconColor,
                    style=DesignSystemTheme.typography.labelS,
                )
            }
        }

        Row(
            modifier=Modifier
                .weight((2.0.toFloat())),
            horizontalArrangement=Arrangement.spacedBy(
                space=4.0.dp,
                alignment=Alignment.CenterHorizontally,
            ),
            verticalAlignment=Alignment.CenterVertically,
        ) {
            // Minus is wired to backward and plus to forward.
            SmallControlButton(
                iconId=R.drawable.minus_bold,
                onClick=onBackwardClick,
                backgroundColor=backgroundColor,
                iconColor=iconColor,
            )

            SmallControlButton(
                iconId=R.drawable.plus_bold,
                onClick=onForwardClick,
                backgroundColor=backgroundColor,
                iconColor=iconColor,
            )
        }

        Row(
            modifier=Modifier
                .weight((2.0.toFloat())),
            horizontalArrangement=Arrangement.spacedBy(
                space=4.0.dp,
                alignment=Alignment.End,
            ),
            verticalAlignment=Alignment.CenterVertically,
        ) {
            SmallControlButton(
                iconId=R.drawable.share_bold,
                onClick=onShareClick,
                backgroundColor=backgroundColor,
                iconColor=iconColor,
            )

            SmallControlButton(
                iconId=R.drawable.stop,
                onClick=onStopClick,
                backgroundColor=backgroundColor,
                iconColor=iconColor,
            )
        }
    }
}

/**
 * A 24 dp round button with an 11 dp centred icon. The clip comes before the background, so the
 * rectangular fill is cut to a circle.
 */
@Composable
private fun SmallControlButton(
    iconId: Int,
    onClick: () -> Unit,
    backgroundColor: Color,
    iconColor: Color,
) {
    Box(
        modifier=Modifier
            .size(24.0.dp)
            .clip(CircleShape)
            .background(color=backgroundColor, shape=RectangleShape)
            .clickable(onClick=onClick),
        contentAlignment=Alignment.Center,
    ) {
        Icon(
            modifier=Modifier
                .size(11.0.dp),
            painter=painterResource(id=iconId),
            contentDescription=null,
            tint=iconColor,
        )
    }
}
