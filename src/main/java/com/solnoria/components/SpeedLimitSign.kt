/*
 * Draws road speed signs in Compose at any size. A speed in m/s is rounded to whole km/h, or shown
 * as "?" when there is none, and then sent by sign type to one of four drawers. The zone drawers
 * wrap a normal sign on a white card with a "Zone" label below it. Every drawer reads its space
 * through BoxWithConstraints and derives its padding, stroke and text size from that space, so the
 * sign scales with whatever size the caller's modifier gives it.
 */
package com.solnoria.components

import com.solnoria.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlin.math.round

/**
 * Converts m/s to km/h by multiplying by 3.6 and rounding to a whole number, so 13.89 m/s gives
 * 50.004 and the sign shows "50"; a null speed shows "?".
 */
@Composable
fun SpeedLimitSign(
    speedLimitMps: Double?,
    modifier: Modifier,
    type: SpeedSignTypes,
    disabled: Boolean = false
) {
    if (speedLimitMps != null) {
        val kmh = round(speedLimitMps * 3.6).toInt().toString()

        SpeedLimitSign(
            speedText = kmh,
            modifier = modifier,
            type = type,
            disabled = disabled
        )
    } else {
        SpeedLimitSign(
            speedText = "?",
            modifier = modifier,
            type = type,
            disabled = disabled
        )
    }
}

/**
 * Picks the drawer for the sign type. RECOMMENDED and LIMIT keep their default zone = false, so
 * they draw a standalone sign, while the two zone types use their own wrappers.
 */
@Composable
fun SpeedLimitSign(speedText: String, modifier: Modifier, type: SpeedSignTypes, disabled: Boolean = false) {
    when (type) {
        SpeedSignTypes.LIMIT -> {
            SpeedLimit(
                speedText = speedText,
                modifier = modifier,
                disabled = disabled,
            )
        }
        SpeedSignTypes.RECOMMENDED -> {
            RecommendedSpeedLimit(
                speedText, modifier, disabled = disabled
            )
        }
        SpeedSignTypes.LIMIT_ZONE -> {
            SpeedLimitZone(
                speedText, modifier, disabled
            )
        }
        SpeedSignTypes.RECOMMENDED_ZONE -> {
            RecommendedSpeedLimitZone(
                speedText, modifier, disabled
            )
        }
    }
}

/**
 * Draws a square blue advisory sign, or a gray one when disabled, with white text. When zone is
 * true it leaves out its own outer border and insets its fill, because the zone wrapper already
 * draws the card and its border.
 */
@Composable
fun RecommendedSpeedLimit(
    speedText: String, modifier: Modifier, zone: Boolean = false, disabled: Boolean = false
) {
    val colors = DesignSystemTheme.colors
    val stroke = DesignSystemTheme.stroke
    val radius = DesignSystemTheme.radius
    val typography = DesignSystemTheme.typography

    BoxWithConstraints(
        contentAlignment = Alignment.Center,
        modifier = (if (!zone) modifier.border(stroke.m, colors.stroke.disabled, RoundedCornerShape(radius.l)) else modifier)
    ) {
        // Uses the smaller side so that the sign and its text fit a container that is not square.
        val s = minOf(maxWidth, maxHeight)

        // Text height is two thirds of the side, shrunk by 0.8 for three or more characters and by
        // a further 0.7 inside a zone. For example, s = 48 dp gives 32 sp, then 25.6 sp for "120",
        // then 17.92 sp for "120" in a zone.
        var textSp = (s.value / 1.5f).sp
        if (speedText.length >= 3) {
            textSp = (textSp.value * 0.8f).sp
        }
        if (zone) {
            textSp = (textSp.value * 0.7f).sp
        }

        // Inset of one twelfth of the side, used only in the zone branch; s = 48 dp gives 4 dp on
        // every edge.
        val d = s * 0.083333336f

        val bg = if (disabled) colors.grays.gray else colors.core.sign.blue

        if (zone) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(d)
                    .background(bg, RoundedCornerShape(radius.s))
            ) {
                Text(
                    text = speedText,
                    style = typography.signSmall.copy(
                        color = colors.core.neutral.white,
                        fontSize = textSp,
                        lineHeight = textSp
                    ),
                )
            }
        } else {
            // The standalone sign fills its whole box, with a large-radius white border drawn over
            // the blue fill.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .border(stroke.l, colors.core.neutral.white, RoundedCornerShape(radius.l))
                    .background(bg, RoundedCornerShape(radius.l))
            ) {
                Text(
                    text = speedText,
                    style = typography.signSmall.copy(
                        color = colors.core.neutral.white,
                        fontSize = textSp,
                        lineHeight = textSp
                    ),
                )
            }
        }
    }
}

/**
 * Stacks a recommended sign above a "Zone" label on a white, bordered card that is ten twelfths as
 * wide as it is tall.
 */
@Composable
fun RecommendedSpeedLimitZone(
    speedText: String,
    modifier: Modifier,
    disabled: Boolean = false
) {
    val colors = DesignSystemTheme.colors
    val stroke = DesignSystemTheme.stroke
    val radius = DesignSystemTheme.radius
    val typography = DesignSystemTheme.typography

    BoxWithConstraints(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        val s = minOf(maxWidth, maxHeight)
        // Side padding is one twelfth and top padding one twenty-fourth of the side; there is no
        // bottom padding, so the label can sit at the lower edge. For s = 48 dp this gives 4 dp
        // and 2 dp, inside a 40 dp × 48 dp card.
        val horizontalPadding = s * 0.083333336f
        val verticalPadding = s * 0.041666668f

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(s * 0.8333333f)
                .height(s)
                .padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding, bottom = 0.dp)
                .background(colors.core.neutral.white, RoundedCornerShape(radius.s))
                .border(stroke.m, colors.stroke.disabled, RoundedCornerShape(radius.s))
        ) {
            // The inner sign takes eleven sixteenths of the side in height (33 dp for s = 48 dp),
            // which leaves the rest for the label.
            RecommendedSpeedLimit(
                speedText = speedText,
                modifier = Modifier.fillMaxWidth().height(s * 0.6875f),
                zone = true,
                disabled = disabled
            )
            // Font size is three sixteenths of the side and line height is eleven forty-eighths of
            // it (9 sp and 11 sp for s = 48 dp); maxLines keeps the label to one row.
            Text(
                text = "Zone",
                style = typography.headerXsBold.copy(
                    fontSize = (s.value * 0.1875f).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = (s.value * 0.22916667f).sp
                ),
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1
            )
        }
    }
}

/**
 * Draws a round white sign with a red ring and black text, with the ring gray when disabled. The
 * two marker texts draw an image that fills the box in place of the ring and text.
 */
@Composable
fun SpeedLimit(
    speedText: String,
    modifier: Modifier,
    zone: Boolean = false,
    disabled: Boolean = false
) {
    val colors = DesignSystemTheme.colors
    val radius = DesignSystemTheme.radius
    val typography = DesignSystemTheme.typography

    // These values are shown as the "no limit" sign instead of a number
    val unlimited = speedText == "999" || speedText == "621"

    BoxWithConstraints(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // Sizes use the maximum width only, not the smaller side, so a box that is wider than it
        // is tall gets text scaled to its width.
        val width = maxWidth.value
        // The ring thickness in dp is a twelfth of the width after taking off 4, held between 3
        // and 7. A 40 dp width gives 3, 64 dp gives 5, and 100 dp would give 8 but is capped at 7.
        val size = ((((width - 4f) / 12f).coerceIn(3f, 7f)))

        if (unlimited) {
            Image(
                painter = painterResource(R.drawable.unlimited_speed),
                contentDescription = "Unlimited speed",
                modifier = Modifier
                    .fillMaxSize()
            )
        } else {
            val borderColor = if (disabled) colors.grays.gray else colors.core.sign.red
            // Text size is the width divided by 2.2, for example 44 dp gives 20 sp. Unlike the
            // recommended sign, it is not shrunk for three digits.
            val textSp = (width / 2.2f).sp

            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .border(size.dp, borderColor, RoundedCornerShape(radius.full))
                    .background(colors.core.neutral.white, RoundedCornerShape(radius.full))
            ) {
                Text(
                    text = speedText,
                    style = typography.signSmall.copy(
                        color = colors.core.neutral.black,
                        fontSize = textSp,
                        lineHeight = textSp
                    )
                )
            }
        }
    }
}

/**
 * Same card layout as the recommended zone, but it wraps the round limit sign.
 */
@Composable
fun SpeedLimitZone(
    speedText: String,
    modifier: Modifier,
    disabled: Boolean = false
) {
    val colors = DesignSystemTheme.colors
    val stroke = DesignSystemTheme.stroke
    val radius = DesignSystemTheme.radius
    val typography = DesignSystemTheme.typography

    BoxWithConstraints(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        val s = minOf(maxWidth, maxHeight)
        val horizontalPadding = s * 0.083333336f
        val verticalPadding = s * 0.041666668f

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(s * 0.8333333f)
                .height(s)
                .padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding, bottom = 0.dp)
                .background(colors.core.neutral.white, RoundedCornerShape(radius.s))
                .border(stroke.m, colors.stroke.disabled, RoundedCornerShape(radius.s))
        ) {
            // The round sign gets two thirds of the side in height, for example 32 dp for s = 48
            // dp, less 3 dp of padding on each edge, so its ring stays clear of the card border.
            SpeedLimit(
                speedText = speedText,
                modifier = Modifier.fillMaxWidth().height(s * 0.6666667f).padding(3.dp),
                zone = true,
                disabled = disabled
            )
            Text(
                text = "Zone",
                style = typography.headerXsBold.copy(
                    fontSize = (s.value * 0.1875f).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = (s.value * 0.22916667f).sp
                ),
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1
            )
        }
    }
}
