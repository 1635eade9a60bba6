/*
 * Draws a full-width promotional card for the premium subscription and hands any button tap back
 * to the caller through onButtonClick. A cropped background image sits under a translucent black
 * layer, and a centred column is laid over both. The column holds a logo-and-label row, a centred
 * message and a pill-shaped button. The card keeps no state of its own. Spacing, colours and
 * typography come from DesignSystemTheme, and texts come from string resources.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaLabelStyle
import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

/**
 * The click callback is the only input and goes straight to the button's onClick, so tapping
 * elsewhere on the card does nothing.
 */
@Composable
fun BuyPremiumCard(onButtonClick: () -> Unit) {
    // The second positional argument sets the card's inner padding to zero so the background image
    // reaches the card edges. The bottom padding comes before the shadow in the chain, so the gap
    // lies outside the shadowed area.
    SolnoriaCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = DesignSystemTheme.spacing.spacing160)
            .shadow(16.dp),
        PaddingValues(0.dp),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(R.drawable.buy_premium_card_background),
                        contentScale = ContentScale.Crop,
                    )
                    .background(Color.Black.copy(alpha = 0.4f)),
                contentAlignment = Alignment.Center,
            ) {
                // In the enclosing Box, paint comes before background, so the image is drawn first
                // and the 40% black layer covers it; swapping them would hide the layer under the
                // image.
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = DesignSystemTheme.spacing.spacing400,
                            vertical = DesignSystemTheme.spacing.spacing120,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Fixing the row height to the icon's 24dp keeps the label vertically centred
                    // against the logo.
                    Row(
                        modifier = Modifier
                            .height(24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null contentDescription leaves the logo out of accessibility
                        // announcements, and the white tint overrides the drawable's own colours.
                        Icon(
                            painter = painterResource(R.drawable.ic_solnoria_logo_white),
                            contentDescription = null,
                            modifier = Modifier.height(24.dp),
                            tint = Color.White,
                        )

                        // This gap separates the logo from the pill label.
                        Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing60))

                        SolnoriaLabel(
                            text = stringResource(id = R.string.subscription),
                            size = SolnoriaLabelSize.XSmall,
                            style = SolnoriaLabelStyle.Pill,
                        )
                    }

                    // This gap separates the logo row from the message.
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))

                    // The start and end padding add to the column's horizontal padding, which
                    // narrows the width the centred message wraps within.
                    Text(
                        text = stringResource(id = R.string.get_started_with_solnoria_generic),
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                        ),
                        color = DesignSystemTheme.colors.labels.primary,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.labelM,
                    )

                    // This is the largest gap in the column and sets the button apart from the
                    // message.
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))

                    // The button's text comes from a string resource and its onClick is the
                    // caller's callback unchanged.
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.PRIMARY_INVERTED,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        text = stringResource(R.string.buy_solnoria_premium_generic),
                        onClick = onButtonClick,
                        shape = SolnoriaButtonShape.PILL,
                    )
                }
            }
        },
    )
}
