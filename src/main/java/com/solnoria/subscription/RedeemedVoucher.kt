/*
 * Draws a ticket-shaped card for a redeemed voucher from optional month and day counts, which are
 * turned into localised duration text. Empty text stops drawing early. Otherwise a clipped ticket
 * box stacks the header, a dashed divider and an applied pill, with an info button layered over
 * its top end corner. The info button opens a bottom sheet through a local flag, and dismissing
 * the sheet clears that flag.
 */
package com.solnoria.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelColorStyle
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaLabelStyle
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.subscription.VoucherInfoSheet

/**
 * Ticket-shaped card for a redeemed voucher: the prepaid duration label and header sit
 * above a dashed divider, followed by an "applied" pill. The info button opens
 * [VoucherInfoSheet].
 *
 * Nothing is drawn when neither a positive month count nor a positive day count is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedeemedVoucher(
    modifier: Modifier = Modifier,
    numberOfMonths: Int?,
    numberOfDays: Int?,
) {
    // This sits before the early return, so the flag is remembered on every composition whatever
    // the duration text turns out to be.
    var showInfoSheet by remember { mutableStateOf(false) }

    val durationText = voucherDurationText(numberOfMonths, numberOfDays)

    // For example, numberOfMonths = 0 and numberOfDays = null both fail the positive check, so the
    // text is "" and neither the card nor the sheet is composed.
    if (durationText.isEmpty()) return

    // The corner and notch sizes come from the theme, and the notch is placed 56 dp above the
    // bottom edge. This one shape instance clips the ticket box below.
    val shape = VoucherTicketShape(
        cornerRadius = DesignSystemTheme.radius.xl3,
        notchRadius = DesignSystemTheme.spacing.spacing80,
        notchYFromBottom = 56.dp,
    )

    // The outer box is not clipped, so the info button drawn in it escapes the ticket shape's
    // clipping.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The clip comes before the background so the fill, and the matchParentSize image inside
        // it, follow the ticket outline and notches.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(DesignSystemTheme.colors.background.inverted.secondary),
            contentAlignment = Alignment.TopStart,
        ) {
            // Decorative background stretched over the whole ticket.
            Image(
                painter = painterResource(DesignSystemR.drawable.activation_card_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )

            Column(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = DesignSystemTheme.spacing.spacing240,
                            vertical = DesignSystemTheme.spacing.spacing160,
                        ),
                    verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing40),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The joined duration text becomes the format argument of the badge string.
                    SolnoriaLabel(
                        text = stringResource(R.string.paywall_bagde_retail, durationText),
                        size = SolnoriaLabelSize.Small,
                        style = SolnoriaLabelStyle.Rectangle,
                        colorStyle = SolnoriaLabelColorStyle.Brand,
                    )
                    Text(
                        text = stringResource(R.string.prepaid_value_header),
                        color = DesignSystemTheme.colors.labels.inverted.primary,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.headerXsBold,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // The divider uses the same horizontal inset as the sections above and below it,
                // so its ends line up with their content.
                DashedDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = DesignSystemTheme.spacing.spacing240),
                    color = DesignSystemTheme.colors.stroke.nonOpaque,
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = DesignSystemTheme.spacing.spacing240,
                            vertical = DesignSystemTheme.spacing.spacing140,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    AppliedPill()
                }
            }
        }

        // Drawn last so it sits on top of the ticket, pinned to the top end corner.
        IconButton(
            onClick = { showInfoSheet = true },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(48.dp),
        ) {
            VoucherInfoContent()
        }
    }

    // The sheet is composed outside the card's box, and only while the flag is set.
    if (showInfoSheet) {
        VoucherInfoSheet(
            onDismiss = { showInfoSheet = false },
        )
    }
}

/**
 * A full-width capsule 28 dp tall. CircleShape rounds the short sides of the wide box fully, and
 * the "applied" text and check icon are centred inside it.
 */
@Composable
private fun AppliedPill() {
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(28.dp)
            .clip(CircleShape)
            .background(DesignSystemTheme.colors.fills.quaternary),
        contentAlignment = Alignment.Center,
    ) {
        // The row wraps its content, so the outer box's Center alignment keeps the text and icon
        // together in the middle of the pill.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing80),
        ) {
            Text(
                text = stringResource(R.string.applied),
                color = DesignSystemTheme.colors.labels.inverted.secondary,
                style = DesignSystemTheme.typography.labelS,
            )
            Icon(
                painter = painterResource(DesignSystemR.drawable.check_bold),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = DesignSystemTheme.colors.labels.inverted.secondary,
            )
        }
    }
}

/**
 * This is composable because it reads localised resources. Only positive counts contribute. For
 * example, months = 3 and days = 10 give the plural months text, a space and the days text. Months
 * = null and days = 5 give only the days text.
 */
@Composable
private fun voucherDurationText(numberOfMonths: Int?, numberOfDays: Int?): String {
    val monthsText = numberOfMonths
        ?.takeIf { it > 0 }
        ?.let { pluralStringResource(R.plurals.period_months_prepaid, it, it) }
    val daysText = numberOfDays
        ?.takeIf { it > 0 }
        ?.let { stringResource(R.string.period_days_prepaid, it) }
    // listOfNotNull drops any missing part, so a single part carries no stray space and no parts
    // yield an empty string.
    return listOfNotNull(monthsText, daysText).joinToString(" ")
}
