/*
 * Builds a Compose upsell screen that offers either a subscription for a first device or unlocking
 * the current device. BuyOrUpsellScreen paints a theme-dependent background and puts a fixed close
 * control above a scrolling column. That column holds a header, an info row, a first-device offer
 * card and an unlock card. Its only local state is the showInfoSheet flag and the sheet state: the
 * info row sets the flag and then shows the sheet, and the sheet's onClose clears the flag. All
 * purchase actions go out through the three callbacks. The private helpers build the cards:
 * UnlockCard picks the device art from DeviceType and the badge and caption from Tier.
 */
package com.solnoria.ui.subscription

import com.solnoria.design_system.theme.getSecondaryLabelColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SubscriptionFirstCard
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.ui.activatedevice.DeviceImage
import com.solnoria.utility.formatCurrency
import com.solnoria.utility.priceWithNoDecimalsIfRound
import kotlinx.coroutines.launch
import com.solnoria.design_system.R as DesignSystemR
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope

/**
 * Upsell screen with two offers: a subscription for a first device, or unlocking this device.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun BuyOrUpsellScreen(
    type: DeviceType,
    tier: Tier,
    price: Float,
    currencyCode: String,
    fromPrice: Float,
    onBuyClick: () -> Unit,
    onFirstOfferClick: () -> Unit,
    onUnlockClick: () -> Unit,
) {
    // Read once and used only to choose the background drawable; UnlockCard reads the system theme
    // again for itself.
    val isDark = isSystemInDarkTheme()

    val coroutineScope = rememberCoroutineScope()
    // Decides whether WhySubscriptionRequiredSheet is in the composition at all; remember keeps
    // the flag across recompositions but not across configuration changes.
    var showInfoSheet by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set, show() opens the sheet straight to full height with no
    // half-open stop.
    val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Info bottom sheet
    if (showInfoSheet) {
        // The sheet receives fromPrice, the same figure shown on the unlock card, not the
        // first-offer price. Its onClose only clears the flag, which drops the sheet from the
        // composition.
        WhySubscriptionRequiredSheet(
            price = fromPrice,
            currency = currencyCode,
            onClose = {
                showInfoSheet = false
            },
            sheetState = infoSheetState,
        )
    }

    DesignSystemTheme {
        // The Scaffold container is transparent so that the image painted on the Box below shows
        // through; paddingValues insets the content and not the painted background.
        Scaffold(containerColor = Color.Transparent) { paddingValues ->
            Box(
                modifier =
                    Modifier
                        .paint(
                            painterResource(
                                id = if (isDark) R.drawable.placeholder_background_dark else R.drawable.paywall_background,
                            ),
                            contentScale = ContentScale.FillBounds,
                        )
                        .fillMaxSize()
                        .padding(paddingValues),
            ) {
                // This horizontal padding applies to every child, so the close circle and the
                // cards share the same side margins.
                Column(
                    modifier = Modifier.fillMaxSize().padding(horizontal = DesignSystemTheme.spacing.spacing160),
                ) {
                    // Close button
                    Box(
                        modifier =
                            Modifier
                                .padding(top = DesignSystemTheme.spacing.spacing160)
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(DesignSystemTheme.colors.background.elevated.primary)
                                .align(Alignment.Start),
                    ) {
                        // The IconButton fills the 44 dp clipped circle, so a tap anywhere in the
                        // circle invokes onBuyClick.
                        IconButton(onClick = onBuyClick, modifier = Modifier.fillMaxSize()) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                    // This spacer sits outside the scrolling column, so the close control and this
                    // gap stay fixed while the content below scrolls.
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
                    // Only this column scrolls. Its scroll position is remembered here and resets
                    // if the screen leaves the composition.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                    ) {
                        // Header
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Both header texts are centered by the parent Column's alignment and
                            // by TextAlign.Center, so wrapped lines stay centered as well.
                            Text(
                                text = stringResource(id = R.string.paywall_upsell_screen_header),
                                color = DesignSystemTheme.colors.labels.primary,
                                textAlign = TextAlign.Center,
                                style = DesignSystemTheme.typography.headerSBold,
                            )
                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
                            Text(
                                text = stringResource(id = R.string.paywall_upsell_screen_subtext),
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = DesignSystemTheme.spacing.spacing160),
                                color = DesignSystemTheme.colors.labels.secondary,
                                textAlign = TextAlign.Center,
                                style = DesignSystemTheme.typography.paragraphS,
                            )
                        }
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))

                        // Tapping the info row opens the sheet in two steps: setting the flag
                        // composes WhySubscriptionRequiredSheet, and show() then animates
                        // infoSheetState open.
                        InfoRow {
                            // show() is a suspend function, so it has to run in the coroutine
                            // scope remembered above and not directly in the click lambda.
                            coroutineScope.launch {
                                showInfoSheet = true
                                infoSheetState.show()
                            }
                        }
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                        // Subscription offer for the first device
                        SubscriptionFirstCard(
                            onFirstOfferClick,
                            Modifier,
                            140.dp,
                            stringResource(id = R.string.subscrtion_first_offer_header),
                            stringResource(
                                id = R.string.subscrtion_first_offer_price,
                                "${price.priceWithNoDecimalsIfRound} ${(currencyCode).formatCurrency()}",
                            ),
                            stringResource(id = R.string.subscrtion_first_offer_price_subtext),
                            stringResource(id = R.string.choose_button),
                        )
                        // In the first-offer card above, the price argument is built as the result
                        // of priceWithNoDecimalsIfRound, one space, and the formatted currency
                        // code, and is passed into the offer string. The unlock subtitle below
                        // uses the same pattern with fromPrice.
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                        // Unlock this device
                        UnlockCard(
                            tier = tier,
                            subtitle =
                                stringResource(
                                    id = R.string.from_price_subscription,
                                    "${fromPrice.priceWithNoDecimalsIfRound} ${(currencyCode).formatCurrency()}",
                                ),
                            type = type,
                            onClick = onUnlockClick,
                        )
                        // Trailing space inside the scroll area keeps the unlock card off the
                        // bottom edge when the user scrolls to the end.
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
                    }
                }
            }
        }
    }
}

/**
 * Draws a full-width card with the why-subscription caption and a question-mark icon. The whole
 * card is the tap target, not only the icon.
 */
@Composable
private fun InfoRow(onClick: () -> Unit) {
    // The card gets zero padding, so the spacing comes only from the Text and Icon paddings inside
    // the Row.
    SolnoriaCard(
        Modifier
            .fillMaxWidth()
            .designSystemClickable(onClick = onClick),
        PaddingValues(0.dp),
        DesignSystemTheme.colors.backgroundGrouped.secondary,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        )
        {
            // weight(1f) gives the caption all the width the icon leaves, which pins the icon to
            // the end. The caption is padded only at the start and top.
            Text(
                text = stringResource(id = R.string.why_subscription_is_needed),
                style = DesignSystemTheme.typography.captionXs,
                modifier =
                    Modifier
                        .weight(1.0f)
                        .padding(start = DesignSystemTheme.spacing.spacing160, top = DesignSystemTheme.spacing.spacing60),
            )
            // With tint set to the secondary label color, the icon's drawable colors are replaced
            // by that theme color.
            Icon(
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing60),
                painter = painterResource(id = R.drawable.question),
                contentDescription = null,
                tint = DesignSystemTheme.colors.labels.secondary,
            )
        }
    }
}

/**
 * Builds the unlock offer as two stacked parts: a fixed-height art banner showing the device, and
 * a row with the tier badge, the caption texts and a choose button.
 */
@Composable
private fun UnlockCard(
    tier: Tier,
    subtitle: String,
    type: DeviceType,
    onClick: () -> Unit,
) {
    // Uses the inverted background plus a 1 dp non-opaque stroke. The clickable modifier makes the
    // whole card call onClick.
    SolnoriaCard(
        Modifier
            .fillMaxWidth()
            .designSystemClickable { onClick() },
        PaddingValues(0.dp),
        DesignSystemTheme.colors.background.inverted.primary,
        BorderStroke(1.dp, DesignSystemTheme.colors.stroke.nonOpaque),
    ) {
        Column {
            // The banner is 147 dp tall, and its background is cropped and anchored to the end.
            // The padding that follows insets only the start, top and bottom, so content aligned
            // to CenterEnd, such as the device image, can reach the right edge.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(147.dp)
                        .paint(
                            painterResource(id = R.drawable.unlock_device_background),
                            alignment = Alignment.CenterEnd,
                            contentScale = ContentScale.Crop,
                        )
                        .padding(
                            start = DesignSystemTheme.spacing.spacing200,
                            top = DesignSystemTheme.spacing.spacing200,
                            bottom = DesignSystemTheme.spacing.spacing240,
                        ),
            ) {
                // The Box fixes the banner height, so the weighted spacer takes the leftover
                // height and pushes the header line to the bottom of the padded area.
                Column {
                    // The literal word "Solnoria" is joined with a space to the localized name
                    // from type.resourceStringIdentifier.
                    Text(
                        text = "Solnoria ${stringResource(id = type.resourceStringIdentifier)}",
                        color = DesignSystemTheme.colors.core.neutral.whiteSecondary,
                        style = DesignSystemTheme.typography.labelS,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(id = R.string.upsell_sheet_header_two),
                        color = DesignSystemTheme.colors.core.neutral.white,
                        style = DesignSystemTheme.typography.headerXsBold,
                    )
                }
                // heightIn caps the device art at 120 dp inside the 147 dp banner. align comes
                // from the Box scope and places the art at the vertical center of the end edge.
                val imageModifier = Modifier.heightIn(0.dp, 120.dp).align(Alignment.CenterEnd)
                // Each named device type maps to its own half-image drawable, and the drawable
                // names are used as they stand. Unknown and the Dfu variants draw nothing, so only
                // the text column appears.
                when (type) {
                    DeviceType.SolnoriaOne -> {
                        DeviceImage(imageModifier, R.drawable.one_half)
                    }

                    DeviceType.SolnoriaDrive -> {
                        DeviceImage(imageModifier, R.drawable.drive_half)
                    }

                    DeviceType.SolnoriaTitan -> {
                        DeviceImage(imageModifier, R.drawable.drive_mini_half)
                    }

                    DeviceType.SolnoriaEvija -> {
                        DeviceImage(imageModifier, R.drawable.drive_pro_half)
                    }

                    DeviceType.SolnoriaOnePlus -> {
                        DeviceImage(imageModifier, R.drawable.one_plus_half)
                    }

                    DeviceType.SolnoriaMc -> {
                        DeviceImage(imageModifier, R.drawable.mc_half)
                    }

                    DeviceType.SolnoriaSpider -> {
                        DeviceImage(imageModifier, R.drawable.connect_half)
                    }

                    DeviceType.SolnoriaLucid -> {
                        DeviceImage(imageModifier, R.drawable.t_half)
                    }

                    DeviceType.Unknown,
                    DeviceType.SolnoriaDriveDfu,
                    DeviceType.SolnoriaTitanDfu,
                    DeviceType.SolnoriaEvijaDfu,
                    DeviceType.SolnoriaOnePlusDfu,
                    DeviceType.SolnoriaSpiderDfu,
                    -> {
                        // No device image
                    }
                }
            }
            // The lower row sits on the grouped secondary background. Vertical centering lines up
            // the 48 dp badge, the text column and the button.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(DesignSystemTheme.colors.backgroundGrouped.secondary)
                        .padding(DesignSystemTheme.spacing.spacing160),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Picks the badge drawable. BASIC and PREMIUM_PLUS have their own dark and light
                // pairs, and every other tier falls to the premium pair. For example, Tier.PREMIUM
                // in dark theme gives premium_dark.
                val image = when (tier) {
                    Tier.BASIC -> {
                        if (isSystemInDarkTheme()) DesignSystemR.drawable.basic_dark else DesignSystemR.drawable.basic_light
                    }

                    Tier.PREMIUM_PLUS -> {
                        if (isSystemInDarkTheme()) {
                            DesignSystemR.drawable.premium_plus_dark
                        } else {
                            DesignSystemR.drawable.premium_plus_light
                        }
                    }

                    else -> {
                        if (isSystemInDarkTheme()) DesignSystemR.drawable.premium_dark else DesignSystemR.drawable.premium_light
                    }
                }
                // Color.Unspecified turns off tinting, so the badge keeps the colors of its own
                // drawable.
                Icon(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = Color.Unspecified,
                )
                // weight(1f) lets the text column take the width that the badge and the
                // intrinsic-width button leave. Long subtitles wrap instead of pushing the button
                // out.
                Column(
                    modifier = Modifier.weight(1f).padding(horizontal = DesignSystemTheme.spacing.spacing80),
                ) {
                    Text(
                        text = subtitle,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionM,
                    )
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing20))
                    // BASIC gets a fixed caption, and PREMIUM gets a caption with the localized
                    // device name filled in. Any other tier, PREMIUM_PLUS included, gets an empty
                    // string, so this Text shows nothing.
                    val tierText = when (tier) {
                        Tier.BASIC -> stringResource(id = R.string.basic_subscription_subtext)
                        Tier.PREMIUM ->
                            stringResource(
                                id = R.string.premium_subscription_subtext,
                                stringResource(id = type.resourceStringIdentifier),
                            )
                        else -> ""
                    }
                    Text(
                        text = tierText,
                        color = DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.labelXs,
                    )
                }
                // The button uses the same onClick as the card's clickable modifier, so tapping
                // the button or the rest of the card has the same result.
                SolnoriaButton(
                    size = SolnoriaButtonSize.SMALL,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = stringResource(id = R.string.choose_button),
                    onClick = onClick,
                    shape = SolnoriaButtonShape.PILL,
                )
            }
        }
    }
}

/**
 * A ColumnScope extension that lays out one full-width row: the how-it-works label at the start
 * and a 20 dp info icon at the end, pushed apart by SpaceBetween. Unlike the cards above, it takes
 * its colors from the getPrimaryLabelColor and getSecondaryLabelColor helpers.
 */
@Composable
private fun ColumnScope.HowItWorksContent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.how_it_works),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            style = DesignSystemTheme.typography.labelM
        )
        // This icon carries a content description from info_help, so screen readers announce it.
        // The other icons in this file pass null.
        Icon(
            painter = painterResource(id = com.solnoria.design_system.R.drawable.info),
            contentDescription = stringResource(R.string.info_help),
            modifier = Modifier.size(20.dp),
            tint = DesignSystemTheme.getSecondaryLabelColor()
        )
    }
}

/**
 * Draws a 24 dp left-arrow icon tinted with the primary label color, described to screen readers
 * by the close_button string.
 */
@Composable
private fun CloseButtonContent() {
    Icon(
        painter = painterResource(id = com.solnoria.design_system.R.drawable.arrow_left_bold),
        contentDescription = stringResource(R.string.close_button),
        modifier = Modifier.size(24.dp),
        tint = DesignSystemTheme.getPrimaryLabelColor()
    )
}
