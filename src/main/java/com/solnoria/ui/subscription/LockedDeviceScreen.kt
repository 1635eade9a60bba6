/*
 * Builds the screen shown for a locked device: a back button, the device's locked illustration and
 * a header, followed by a status view or a set of cards for buying, activating or transferring.
 * LockedDeviceScreen derives a license total from the used and available counts and passes counts
 * and callbacks down to the card composables. Loading, error and no-options states are checked in
 * that order, and each ends the layout early, so no cards appear with them. Otherwise, canPurchase
 * and postponedBillingStartInformation choose between a voucher-style activation card and a plain
 * buy card. A license card is added whenever any license exists.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnoria.communication.Tier
import com.solnoria.components.GlassIcon
import com.solnoria.components.GlassIconType
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelColorStyle
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaLabelStyle
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.designSystemClickable
import com.solnoria.subscription.DashedDivider
import com.solnoria.subscription.GlassColorLook
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import com.solnoria.subscription.VoucherTicketShape

/**
 * Draws the close glyph at 24dp in the primary label color. Unlike the back arrow, it carries a
 * spoken description from close_button.
 */
@Composable
private fun CloseIconContent() {
    Icon(
        painter = painterResource(id = com.solnoria.design_system.R.drawable.x_bold),
        contentDescription = stringResource(id = R.string.close_button),
        modifier = Modifier.size(24.dp),
        tint = DesignSystemTheme.getPrimaryLabelColor(),
    )
}

/**
 * Fixed sample values and no-op callbacks let the screen render in a landscape preview, with
 * no licenses and billing postponed by 6 days.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun LockedDeviceScreenPreview() {
    // With canPurchase true and billing information present, the preview takes the activation card
    // branch. Both license counts are 0, so no license card follows, and the badge shows only the
    // days text because durationMonths is 0.
    LockedDeviceScreen(
        deviceType = DeviceType.SolnoriaOnePlus,
        usedLicenses = 0,
        availableLicenses = 0,
        canPurchase = true,
        postponedBillingStartInformation = PostponedBillingStartInformation(
            durationDays = 6,
            durationMonths = 0,
        ),
        isLoading = false,
        onTransferClick = {},
        onBuyClick = {},
        onBackClick = {},
    )
}

/**
 * The screen keeps no state besides its scroll position; callers supply counts, flags and
 * callbacks. hasError and isSingleVacantLicense default to false, so the error view and the
 * single-license card appear only when a caller asks for them. onActivateClick and onRetryClick
 * default to no-ops.
 */
@Composable
fun LockedDeviceScreen(
    deviceType: DeviceType,
    usedLicenses: Int,
    availableLicenses: Int,
    canPurchase: Boolean,
    postponedBillingStartInformation: PostponedBillingStartInformation? = null,
    isLoading: Boolean,
    hasError: Boolean = false,
    isSingleVacantLicense: Boolean = false,
    tier: Tier = Tier.UNKNOWN,
    onTransferClick: () -> Unit,
    onActivateClick: () -> Unit = {},
    onBuyClick: () -> Unit,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit = {}
) {
    // Every branch below uses this sum. For example, 2 used plus 1 available gives 3, which
    // enables the license card and is passed as totalCount. LicenseSection then derives 1
    // available from it again.
    val totalLicenses = usedLicenses + availableLicenses
    DesignSystemTheme {
        // The transparent scaffold lets the painted Box show through. paint comes before
        // padding(innerPadding), so the light or dark background image covers the whole area while
        // the content stays inside the scaffold insets.
        Scaffold(containerColor = Color.Transparent) { innerPadding ->
            Box(
                modifier = Modifier
                    .paint(
                        painterResource(
                            if (isSystemInDarkTheme()) R.drawable.placeholder_background_dark
                            else R.drawable.paywall_background
                        ),
                        contentScale = ContentScale.FillBounds
                    )
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The column stacks the back button, a weighted scrollable middle, and then the
                // cards. The cards are unweighted and measured before the weighted part, so they
                // stay at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                ) {
                    // padding(top) comes before size, so the 44dp circle excludes the top margin.
                    // clip followed by background paints a filled circle, and the inner spacing80
                    // padding shrinks the IconButton inside it.
                    Box(
                        modifier = Modifier
                            .padding(top = DesignSystemTheme.spacing.spacing160)
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(DesignSystemTheme.colors.background.elevated.primary, RectangleShape)
                            .padding(DesignSystemTheme.spacing.spacing80)
                            .align(Alignment.Start)
                    ) {
                        // The whole inner area is tappable and calls onBackClick. The arrow has no
                        // content description.
                        IconButton(onClick = onBackClick, modifier = Modifier.fillMaxSize()) {
                            Icon(
                                painter = painterResource(DesignSystemR.drawable.arrow_left_bold),
                                contentDescription = null
                            )
                        }
                    }
                    // This column takes the leftover height. Arrangement.Center centers short
                    // content, and verticalScroll lets it scroll when the illustration, texts and
                    // status view do not fit, as in landscape.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A fixed 122dp height with Fit keeps the illustration's aspect ratio,
                        // whichever drawable the device type selects.
                        Image(
                            painter = painterResource(lockedDeviceDrawableForType(deviceType)),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(122.dp)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))
                        Text(
                            text = stringResource(R.string.paywall_header),
                            modifier = Modifier.fillMaxWidth(),
                            color = DesignSystemTheme.colors.labels.primary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.headerSBold
                        )
                        Text(
                            text = stringResource(R.string.paywall_subtext),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = DesignSystemTheme.spacing.spacing40),
                            color = DesignSystemTheme.colors.labels.secondary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                        // The status checks run in priority order: loading, then error, then no
                        // options. Each return@Box leaves the outer Box lambda, not only this
                        // column, so the card section after the column is skipped as well. If
                        // isLoading and hasError are both true, only the spinner shows.
                        if (isLoading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(vertical = DesignSystemTheme.spacing.spacing400),
                                contentAlignment = Alignment.Center
                            ) {
                                Spinner()
                            }
                            return@Box
                        }
                        // The error view replaces all cards and hands onRetryClick to its refresh
                        // button.
                        if (hasError) {
                            GenericErrorContent(onRetryClick)
                            return@Box
                        }
                        // This view appears only when nothing can be bought and no license exists.
                        // If either one is available, the card section runs; for example,
                        // canPurchase true with 0 licenses shows the buy card instead.
                        if (!canPurchase && totalLicenses == 0) {
                            NoOptionsAvailableContent()
                            return@Box
                        }
                    }
                    // The activation branch needs both canPurchase and billing information. The
                    // voucher card's button calls onBuyClick, and any license card follows without
                    // its usage panel.
                    if (canPurchase && postponedBillingStartInformation != null) {
                        FxrActivationCard(postponedBillingStartInformation, onBuyClick)
                        if (totalLicenses > 0) {
                            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing160))
                            LicenseSection(
                                usedCount = usedLicenses,
                                totalCount = totalLicenses,
                                isSingleVacant = isSingleVacantLicense,
                                tier = tier,
                                onTransferClick = onTransferClick,
                                onActivateClick = onActivateClick,
                                showUsage = false
                            )
                        }
                        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))
                    } else {
                        // In the plain branch, the license card with its usage panel comes first
                        // when licenses exist, then the buy card when purchase is allowed. The
                        // no-options case has already returned, so at least one of the two appears
                        // whenever this branch runs.
                        if (totalLicenses > 0) {
                            LicenseSection(
                                usedCount = usedLicenses,
                                totalCount = totalLicenses,
                                isSingleVacant = isSingleVacantLicense,
                                tier = tier,
                                onTransferClick = onTransferClick,
                                onActivateClick = onActivateClick
                            )
                        }
                        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing160))
                        if (canPurchase) {
                            // hasLicenses switches the buy card between the buy_new_subscription
                            // texts and the unlock_device and paywall_create_subscription texts.
                            BuySection(totalLicenses > 0, onBuyClick)
                            Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A tap on the card and a tap on its choose_button button both call onClick, so both run the same
 * action.
 */
@Composable
private fun BuySection(hasLicenses: Boolean, onClick: () -> Unit) {
    SolnoriaCard(
        modifier = Modifier
            .fillMaxWidth()
            .designSystemClickable { onClick() },
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(DesignSystemTheme.stroke.m, DesignSystemTheme.colors.stroke.nonOpaque)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(DesignSystemTheme.spacing.spacing160),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GlassIcon(
                GlassIconType.ART_TWO,
                DesignSystemR.drawable.credit_card_bold,
                Modifier.size(48.dp),
                DesignSystemTheme.spacing.spacing120
            )
            // weight(1f) gives the text column the width between the icon and the button, so long
            // texts wrap instead of pushing the button out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = DesignSystemTheme.spacing.spacing80)
            ) {
                Text(
                    text = stringResource(if (hasLicenses) R.string.buy_new_subscription else R.string.unlock_device),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionM
                )
                Spacer(Modifier.height(DesignSystemTheme.spacing.spacing20))
                Text(
                    text = stringResource(
                        if (hasLicenses) R.string.buy_new_subscription_sub else R.string.paywall_create_subscription
                    ),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.labelXs
                )
            }
            SolnoriaButton(
                size = SolnoriaButtonSize.SMALL,
                type = SolnoriaButtonType.SECONDARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = stringResource(R.string.choose_button),
                onClick = onClick,
                shape = SolnoriaButtonShape.PILL
            )
        }
    }
}

/**
 * Draws a 64dp circle in the quaternary fill holding a 32dp icon tinted tertiary. The error and
 * no-options views both use it and pass their header string as the description.
 */
@Composable
fun ErrorBadgeIcon(iconRes: Int, contentDescription: String) {
    Box(
        modifier = Modifier
            .size(64.dp)
            .background(DesignSystemTheme.colors.fills.quaternary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(32.dp),
            tint = DesignSystemTheme.colors.labels.tertiary
        )
    }
}

/**
 * Builds a voucher-shaped card for postponed billing: a duration badge and texts above a dashed
 * divider, and a full-width button below that calls onCreateClick.
 */
@Composable
private fun FxrActivationCard(information: PostponedBillingStartInformation, onCreateClick: () -> Unit) {
    // Vertical position of the ticket notches, below the badge and text block
    val badgeOffset = DesignSystemTheme.spacing.spacing240 + 48.dp
    // notchOffset works out to twice spacing240 plus 48dp; for a spacing240 of 24dp, badgeOffset
    // is 72dp and the notches sit 96dp from the top. The sum is a constant, not measured from the
    // laid-out content, so changing the padding or layout above the divider needs a matching
    // change here.
    val notchOffset = DesignSystemTheme.spacing.spacing240 + badgeOffset
    // The shape is built from the xl3 radius, spacing160 and notchOffset. Clipping with it before
    // the background cuts both the fill and the image to its outline.
    val shape = VoucherTicketShape(
        DesignSystemTheme.radius.xl3,
        DesignSystemTheme.spacing.spacing160,
        notchOffset
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(DesignSystemTheme.colors.background.inverted.secondary, RectangleShape)
    ) {
        // matchParentSize sizes the image to the Box after the content column has set that size,
        // so the cropped image never makes the card taller.
        Image(
            painter = painterResource(DesignSystemR.drawable.activation_card_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = DesignSystemTheme.spacing.spacing320,
                        top = DesignSystemTheme.spacing.spacing240,
                        end = DesignSystemTheme.spacing.spacing320,
                        bottom = DesignSystemTheme.spacing.spacing160
                    ),
                verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing120),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The badge may emit nothing. spacedBy only spaces children that were emitted, so
                // no empty gap is left above the texts.
                VoucherDurationBadge(information)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing60),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.paywall_header_retail),
                        color = DesignSystemTheme.colors.labels.inverted.primary,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.headerSBold
                    )
                    Text(
                        text = stringResource(R.string.paywall_subtext_retail),
                        color = DesignSystemTheme.colors.labels.inverted.secondary,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.paragraphS
                    )
                }
            }
            // The dashed line separates the text block from the button and is inset by spacing240
            // on each side.
            DashedDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DesignSystemTheme.spacing.spacing240),
                DesignSystemTheme.colors.stroke.nonOpaque
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystemTheme.spacing.spacing320,
                        vertical = DesignSystemTheme.spacing.spacing240
                    ),
                contentAlignment = Alignment.Center
            ) {
                // This full-width inverted button is wired to onCreateClick, which
                // LockedDeviceScreen sets to its onBuyClick.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.PRIMARY_INVERTED,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    text = stringResource(R.string.create_subscription_button),
                    onClick = onCreateClick,
                    shape = SolnoriaButtonShape.PILL
                )
            }
        }
    }
}

/**
 * Shows a centered error view: a warning badge, title, description, and a refresh button that
 * calls onRetryClick. The view fills whatever space it is given.
 */
@Composable
fun GenericErrorContent(onRetryClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge's description reuses the title string.
        ErrorBadgeIcon(
            DesignSystemR.drawable.warning_bold,
            stringResource(R.string.error_toast_unknown_error_title)
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.error_toast_unknown_error_title),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerXsBold
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing120))
        Text(
            text = stringResource(R.string.error_toast_unknown_error_description),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing240))
        SolnoriaButton(
            size = SolnoriaButtonSize.SMALL,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            text = stringResource(R.string.refresh),
            onClick = onRetryClick,
            leftIcon = DesignSystemR.drawable.arrows_counter_clockwise_bold,
            shape = SolnoriaButtonShape.PILL
        )
    }
}

/**
 * Shows either the single-license activation card or a license card. On the license card, a tap on
 * the card or on its button calls onTransferClick. showUsage false drops the usage panel, as in
 * the activation branch of LockedDeviceScreen.
 */
@Composable
private fun LicenseSection(
    usedCount: Int,
    totalCount: Int,
    isSingleVacant: Boolean,
    tier: Tier,
    onTransferClick: () -> Unit,
    onActivateClick: () -> Unit,
    showUsage: Boolean = true
) {
    // isSingleVacant overrides everything else: the counts, showUsage and onTransferClick are
    // ignored, and only tier and onActivateClick are used.
    if (isSingleVacant) {
        SingleVacantLicenseActivationCard(tier, onActivateClick)
        return
    }
    SolnoriaCard(
        modifier = Modifier
            .fillMaxWidth()
            .designSystemClickable { onTransferClick() },
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(DesignSystemTheme.stroke.m, DesignSystemTheme.colors.stroke.nonOpaque)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (showUsage) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(DesignSystemTheme.colors.fills.quaternary, RectangleShape)
                        .padding(DesignSystemTheme.spacing.spacing160)
                ) {
                    // Bottom alignment lines the small captionS label up with the bottom of the
                    // large count text, and its 2dp bottom padding lifts it slightly.
                    Row(verticalAlignment = Alignment.Bottom) {
                        // Formats paywall_manage_licenses_number with usedCount and totalCount, in
                        // that order.
                        Text(
                            text = stringResource(R.string.paywall_manage_licenses_number, usedCount, totalCount),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.headerSBold
                        )
                        Text(
                            text = stringResource(R.string.paywall_manage_licenses_used),
                            modifier = Modifier.padding(start = DesignSystemTheme.spacing.spacing40, bottom = 2.dp),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.captionS
                        )
                    }
                    // The available count is derived, not passed in. With 2 of 3 used it is 1,
                    // which both selects the plural form and fills the number.
                    val availableCount = totalCount - usedCount
                    Text(
                        text = pluralStringResource(R.plurals.paywall_licenses_avaliable, availableCount, availableCount),
                        modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing40),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.labelS
                    )
                    Spacer(Modifier.height(DesignSystemTheme.spacing.spacing80))
                    // One segment per license, filled for the ones in use
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing40)
                    ) {
                        // Draws totalCount segments of equal width, and index < usedCount picks
                        // pinkSand. With 2 used of 3, the first two are filled and the last keeps
                        // fills.primary. With totalCount 0, no segment is drawn.
                        for (index in 0 until totalCount) {
                            // border comes before clip, so the outline is drawn unclipped while
                            // the background fill is cut to the capsule.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .border(
                                        DesignSystemTheme.stroke.m,
                                        DesignSystemTheme.colors.stroke.nonOpaque,
                                        CircleShape
                                    )
                                    .clip(CircleShape)
                                    .background(
                                        if (index < usedCount) DesignSystemTheme.colors.colors.pinkSand
                                        else DesignSystemTheme.colors.fills.primary,
                                        RectangleShape
                                    )
                            )
                        }
                    }
                }
            }
            // This action row is always shown on the license card. Its transfer_button button
            // calls onTransferClick, the same as tapping the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DesignSystemTheme.spacing.spacing160),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlassIcon(
                    GlassIconType.ART_ONE,
                    DesignSystemR.drawable.list_plus_bold,
                    Modifier.size(48.dp),
                    DesignSystemTheme.spacing.spacing120
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = DesignSystemTheme.spacing.spacing80)
                ) {
                    Text(
                        text = stringResource(R.string.paywall_manage_subscriptions),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionM
                    )
                    Spacer(Modifier.height(DesignSystemTheme.spacing.spacing20))
                    Text(
                        text = stringResource(R.string.paywall_manage_subscriptions_subtext),
                        color = DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.labelXs
                    )
                }
                SolnoriaButton(
                    size = SolnoriaButtonSize.SMALL,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = stringResource(R.string.transfer_button),
                    onClick = onTransferClick,
                    shape = SolnoriaButtonShape.PILL
                )
            }
        }
    }
}

/**
 * Uses the same layout as GenericErrorContent with a wallet badge but no button, so this state
 * offers no action on screen.
 */
@Composable
fun NoOptionsAvailableContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ErrorBadgeIcon(
            DesignSystemR.drawable.wallet_bold,
            stringResource(R.string.subscription_paywall_unavailable_header_text)
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.subscription_paywall_unavailable_header_text),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerXsBold
        )
        Spacer(Modifier.height(DesignSystemTheme.spacing.spacing120))
        Text(
            text = stringResource(R.string.subscription_paywall_unavailable_description),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS
        )
    }
}

/**
 * Draws an inverted card with the tier's subscription icon, two texts and a button. Only the
 * button calls onActivateClick; the card itself is not clickable.
 */
@Composable
private fun SingleVacantLicenseActivationCard(tier: Tier, onActivateClick: () -> Unit) {
    SolnoriaCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(DesignSystemTheme.stroke.m, DesignSystemTheme.colors.stroke.nonOpaque)
    ) {
        // Behind the content, this card uses the same inverted background and cropped activation
        // image as the voucher card.
        Box(
            modifier = Modifier.background(DesignSystemTheme.colors.background.inverted.secondary, RectangleShape)
        ) {
            Image(
                painter = painterResource(DesignSystemR.drawable.activation_card_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystemTheme.spacing.spacing200,
                        vertical = DesignSystemTheme.spacing.spacing240
                    ),
                verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing200),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing160),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The card uses the inverted background, so the icon look is chosen against
                    // the system theme: dark theme gives LIGHT and light theme gives DARK.
                    SolnoriaSubscriptionIcon(
                        tier = tier,
                        size = 56.dp,
                        look = if (isSystemInDarkTheme()) GlassColorLook.LIGHT else GlassColorLook.DARK
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing60),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.single_license_activate),
                            color = DesignSystemTheme.colors.labels.inverted.primary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.headerSBold
                        )
                        Text(
                            text = stringResource(R.string.single_license_activate_sub),
                            color = DesignSystemTheme.colors.labels.inverted.secondary,
                            textAlign = TextAlign.Center,
                            style = DesignSystemTheme.typography.paragraphS
                        )
                    }
                }
                // Unlike the voucher card's full-width button, this one sizes itself to its text.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.PRIMARY_INVERTED,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = stringResource(R.string.active_device_with_app),
                    onClick = onActivateClick,
                    shape = SolnoriaButtonShape.PILL
                )
            }
        }
    }
}

/**
 * Builds a duration text from months and days, using each part only when it is above zero. Nothing
 * is emitted when both parts are absent.
 */
@Composable
private fun VoucherDurationBadge(information: PostponedBillingStartInformation) {
    // Months go through a plural resource, with the count passed both to select the form and as
    // the number.
    val monthsText = if (information.durationMonths > 0) {
        pluralStringResource(R.plurals.period_months_prepaid, information.durationMonths, information.durationMonths)
    } else {
        null
    }
    val daysText = if (information.durationDays > 0) {
        // Days use a plain string resource, so no plural form is chosen for them.
        stringResource(R.string.period_days_prepaid, information.durationDays)
    } else {
        null
    }
    // The parts are joined with a space. 1 month and 6 days puts both texts side by side, 0 months
    // and 6 days gives only the days text, and 0 and 0 give an empty string.
    val durationText = listOfNotNull(monthsText, daysText).joinToString(" ")
    // Returning before the label means a duration with no positive part shows no badge; zero or
    // negative values never appear.
    if (durationText.isEmpty()) {
        return
    }
    // The joined duration is inserted into paywall_bagde_retail and shown as a small rectangular
    // brand label.
    SolnoriaLabel(
        text = stringResource(R.string.paywall_bagde_retail, durationText),
        size = SolnoriaLabelSize.Small,
        style = SolnoriaLabelStyle.Rectangle,
        colorStyle = SolnoriaLabelColorStyle.Brand
    )
}

/**
 * Maps a device type to its locked illustration. Each Dfu variant shares the image of its regular
 * device, and any type not listed falls back to locked_solnoria_device.
 */
private fun lockedDeviceDrawableForType(deviceType: DeviceType): Int {
    return when (deviceType) {
        DeviceType.SolnoriaEvija, DeviceType.SolnoriaEvijaDfu -> R.drawable.locked_solnoria_device
        DeviceType.SolnoriaDrive, DeviceType.SolnoriaDriveDfu -> R.drawable.drive_locked
        DeviceType.SolnoriaTitan, DeviceType.SolnoriaTitanDfu -> R.drawable.drive_mini_locked
        DeviceType.SolnoriaLucid -> R.drawable.solnoria_lucid_locked
        DeviceType.SolnoriaOne -> R.drawable.one_locked
        DeviceType.SolnoriaOnePlus, DeviceType.SolnoriaOnePlusDfu -> R.drawable.one_plus_locked
        else -> R.drawable.locked_solnoria_device
    }
}
