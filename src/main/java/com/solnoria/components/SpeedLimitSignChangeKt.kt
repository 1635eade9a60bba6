/*
 * Shows a speed change as two signs joined by a right-pointing arrow, with the current sign faded
 * and the next one at full opacity. One overload takes numeric speeds, turns them into km/h text
 * and hands off to the other. That second overload lays out the row inside a DesignSystemTheme
 * built for the requested dark or light palette.
 */
package com.solnoria.components

import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Icon
import kotlin.math.abs

/**
 * A null speed becomes "?". Any speed within 0.1 of 277.5, such as 277.45, also shows "999".
 * Otherwise speed × 3.6 is rounded by Math.rint, which sends halves to the even integer: 13.9 m/s
 * gives 50.04 and shows "50", and an exact 42.5 km/h shows "42".
 */
@Composable
fun SpeedLimitSignChange(
    currentSpeed: Double?,
    currentSpeedType: SpeedSignTypes,
    nextSpeed: Double?,
    nextSpeedType: SpeedSignTypes,
    height: Dp,
    darkTheme: Boolean = false,
) {
    // Speeds are in m/s and shown in km/h; 277.5 m/s is shown as "999"
    val currentSpeedStr = currentSpeed?.let { speed ->
        if (abs(speed - 277.5) < 0.1) "999"
        else Math.rint(speed * 3.6).toInt().toString()
    } ?: "?"

    val nextSpeedStr = nextSpeed?.let { speed ->
        if (abs(speed - 277.5) < 0.1) "999"
        else Math.rint(speed * 3.6).toInt().toString()
    } ?: "?"

    SpeedLimitSignChange(
        currentSpeed = currentSpeedStr,
        currentSpeedType = currentSpeedType,
        nextSpeed = nextSpeedStr,
        nextSpeedType = nextSpeedType,
        height,
        darkTheme = darkTheme
    )
}

@Composable
fun SpeedLimitSignChange(
    currentSpeed: String,
    currentSpeedType: SpeedSignTypes,
    nextSpeed: String,
    nextSpeedType: SpeedSignTypes,
    height: Dp,
    darkTheme: Boolean = false,
) {
    // The signs and the arrow take the palette darkTheme asks for.
    DesignSystemTheme(darkTheme = darkTheme, useSurface = false) {
        // Both signs are sized square to height and the arrow is given half that height, so height
        // 48dp gives two 48dp signs with a 24dp-tall arrow between them.
        Row(verticalAlignment = Alignment.CenterVertically) {
            SpeedLimitSign(
                speedText = currentSpeed,
                modifier = Modifier.size(height).alpha(0.5f),
                type = currentSpeedType,
            )

            Icon(
                painter = painterResource(com.solnoria.design_system.R.drawable.arrow_fat_right_fill),
                contentDescription = "arrow right",
                modifier = Modifier
                    .height(height / 2f)
                    .padding(horizontal = DesignSystemTheme.spacing.spacing80),
                tint = DesignSystemTheme.colors.labels.primary
            )

            SpeedLimitSign(
                speedText = nextSpeed,
                modifier = Modifier.size(height),
                type = nextSpeedType,
            )
        }

    }
}
