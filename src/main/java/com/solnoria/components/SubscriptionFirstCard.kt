/*
 * Builds a tappable subscription promo card from two stacked parts: a graphic header holding a
 * logotype and the title, and a lower row with a theme-dependent badge, body and label text, and a
 * small pill button. The same onClick callback is attached both to the whole card and to that
 * button. The width argument does not set the card's horizontal size; it sets the header's height
 * and picks which header graphic is drawn.
 */
package com.solnoria.components

import com.solnoria.design_system.theme.getTertiaryLabelColor
import com.solnoria.design_system.theme.getSecondaryLabelColor
import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.DesignSystemTheme as theme

/**
 * Title, body and label are shown exactly as passed, and buttonText defaults to "Køb". Changing
 * width alters only the header's height and graphic choice, while the card itself still stretches
 * to whatever width the caller's modifier allows, through fillMaxWidth.
 */
@Composable
fun SubscriptionFirstCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 160.dp,
    title: String,
    body: String,
    label: String,
    buttonText: String = "Køb",
) {
    // Content padding is zero so the header graphic reaches the card's edges; insets are added
    // inside the header and the lower row instead. The card's colour is the inverted background,
    // and the lower row paints the normal primary background over its own area.
    SolnoriaCard(
        modifier = modifier
            .fillMaxWidth()
            .designSystemClickable(onClick = { onClick() }),
        contentPadding = PaddingValues(0.dp),
        color = theme.colors.background.inverted.primary,
        border = BorderStroke(1.dp, theme.colors.stroke.nonOpaque),
    ) {
        // Bottom arrangement pushes the header and the row to the bottom if the card is given more
        // height than they need.
        Column(
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Graphic header; the larger graphic is used for taller cards
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(width)
                    .paint(
                        painter = painterResource(
                            when {
                                // The comparison is strict: the default 160.dp picks the paywall
                                // graphic, while 150.dp or less, including exactly 150.dp, picks
                                // the upsell graphic. Either image is centered and cropped to fill
                                // a box as tall as width and as wide as the card.
                                width > 150.dp -> R.drawable.paywall_subscription_first_graphic
                                else -> R.drawable.upsell_subscription_first_graphic
                            },
                        ),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                    .padding(
                        start = theme.spacing.spacing200,
                        top = theme.spacing.spacing200,
                        bottom = theme.spacing.spacing240,
                    ),
                contentAlignment = Alignment.BottomStart,
            ) {
                // BottomStart alignment plus the start, top and bottom padding place this block at
                // the header's lower left. The logotype box is a fixed 103.dp by 12.dp, and
                // FillHeight scales the image to that 12.dp height.
                Column {
                    // Logo
                    Box(
                        modifier = Modifier
                            .size(width = 103.dp, height = 12.dp)
                            .paint(
                                painter = painterResource(id = R.drawable.premiumpluslogotype),
                                contentScale = ContentScale.FillHeight,
                            ),
                    )

                    // The gap between logotype and title comes from the theme's spacing80 token,
                    // so it changes with the theme rather than with the card's width.
                    Spacer(modifier = Modifier.height(theme.spacing.spacing80))

                    // Title
                    Text(
                        text = title,
                        style = theme.typography.headerXsBold,
                        color = DesignSystemTheme.getPrimaryLabelColor(),
                    )
                }
            }

            // Background and padding come after fillMaxWidth, so the primary background spans the
            // full row width while the padding insets only the children.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = theme.colors.background.primary)
                    .padding(theme.spacing.spacing200),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Visual element
                Icon(
                    painter = painterResource(
                        if (isSystemInDarkTheme()) {
                                // The badge artwork follows the device's dark mode setting read by
                                // isSystemInDarkTheme; the Color.Unspecified tint below keeps the
                                // drawable's own colours instead of recolouring it.
                                R.drawable.premium_plus_dark
                            } else {
                                R.drawable.premium_plus_light
                            },
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = Color.Unspecified,
                )

                // weight(1f) gives this text column whatever width remains after the 48.dp badge
                // and the button are measured, so long body or label text wraps here instead of
                // pushing the button out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = theme.spacing.spacing80),
                ) {
                    // Body
                    Text(
                        text = body,
                        style = theme.typography.captionM,
                        color = DesignSystemTheme.getSecondaryLabelColor(),
                    )

                    // A small spacing20 gap separates body and label, tighter than the spacing80
                    // used between the logotype and the title.
                    Spacer(modifier = Modifier.height(theme.spacing.spacing20))

                    // Label
                    Text(
                        text = label,
                        style = theme.typography.labelXs,
                        color = DesignSystemTheme.getTertiaryLabelColor(),
                    )
                }

                // Calls the same onClick as the card itself, so a tap on the button and a tap
                // elsewhere on the card both reach one callback. INTRINSIC_WIDTH behaviour is
                // requested so the weighted text column takes the remaining space.
                SolnoriaButton(
                    size = SolnoriaButtonSize.SMALL,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = buttonText,
                    onClick = onClick,
                    shape = SolnoriaButtonShape.PILL,
                )
            }
        }
    }
}
