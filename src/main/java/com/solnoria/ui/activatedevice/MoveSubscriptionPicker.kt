/*
 * Shows a bottom sheet that lists the user's subscriptions, each with its device licenses, and
 * reports which license the user picked through `onConfirm` with that license's activation code
 * and its subscription's tier. `MoveSubscriptionPicker` draws the header, the `TopBanner`
 * illustration and one `SubscriptionLicensesItem` card per `SubscriptionLicenseDetails`. Each card
 * sends the tapped `License` back up. A license with no device type is confirmed at once. A
 * license that already has a device is first held in `selectedLicense`, which shows a warning
 * dialog that must be accepted before `onConfirm` runs. `Instant.timeSince` formats each license's
 * last connection time as relative text.
 */
package com.solnoria.ui.activatedevice

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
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
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.subscription.getIntervalLabel
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * Picks one license from `licenses` and hands its activation code and tier to `onConfirm`. Callers
 * get `onDismiss` when the sheet is closed. Nothing is returned, and nothing is filtered from
 * `licenses`: every license of every subscription is offered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoveSubscriptionPicker(
    licenses: List<SubscriptionLicenseDetails>,
    onDismiss: () -> Unit,
    onConfirm: (String?, Tier) -> Unit
) {
    // Skipping the partially expanded state means the sheet opens fully expanded, and a drag moves
    // it straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // `sheetState.hide()` suspends while it animates, so dismissal needs a coroutine scope tied to
    // this composition.
    val coroutineScope = rememberCoroutineScope()
    // Holds the license that is waiting for confirmation, together with its subscription's tier,
    // because `License` itself carries no tier. A non-null value is what makes the dialog appear.
    // Because it uses `remember` rather than saveable state, a pending choice is lost if the
    // composition is recreated.
    var selectedLicense by remember { mutableStateOf<Pair<License, Tier>?>(null) }

    // Change Device Dialog
    if (selectedLicense != null) {
        // Shown only for licenses that already have a device type. Tapping outside the dialog or
        // pressing Cancel clears the pending choice without calling `onConfirm`, and the sheet
        // stays open behind it.
        AlertDialog(
            onDismissRequest = { selectedLicense = null },
            title = { Text(stringResource(R.string.change_device), style = DesignSystemTheme.typography.captionL) },
            text = { Text(stringResource(R.string.change_device_warning)) },
            confirmButton = {
                SolnoriaButton(
                    type = SolnoriaButtonType.PRIMARY,
                    size = SolnoriaButtonSize.MEDIUM,
                    shape = SolnoriaButtonShape.RECTANGLE,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    onClick = {
                        selectedLicense?.let { (license, tier) ->
                            onConfirm(license.activationCode, tier)
                            // Clearing the choice after confirming closes the dialog. Without
                            // this, the dialog would stay up and a second tap would call
                            // `onConfirm` again.
                            selectedLicense = null
                        }
                    },
                    text = stringResource(R.string.change_device)
                )
            },
            dismissButton = {
                SolnoriaButton(
                    type = SolnoriaButtonType.SECONDARY,
                    size = SolnoriaButtonSize.MEDIUM,
                    shape = SolnoriaButtonShape.RECTANGLE,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    onClick = { selectedLicense = null },
                    text = stringResource(R.string.cancel)
                )
            },
            containerColor = DesignSystemTheme.colors.background.elevated.primary
        )
    }

    // Swipe-down and scrim taps arrive here. `dragHandle` is set to an empty lambda, so no handle
    // is drawn.
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                // Waits for the hide animation to finish before `onDismiss` runs, so the caller
                // removes the sheet only after it has slid away.
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
        dragHandle = {}
    ) {
        // The whole body scrolls as one column, so a long list of subscriptions and licenses
        // scrolls together with the header and banner.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(DesignSystemTheme.spacing.spacing160)
        ) {
            // Header with close button and title
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Calls `onDismiss` directly and does not await `sheetState.hide()` first, unlike
                // the sheet's own dismiss request.
                SolnoriaButton(
                    type = SolnoriaButtonType.SECONDARY,
                    size = SolnoriaButtonSize.SMALL,
                    shape = SolnoriaButtonShape.CIRCLE,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    onClick = { onDismiss() },
                    leftIcon = DesignSystemR.drawable.x_bold
                )

                // Under `SpaceBetween`, this title sits between the close button on the left and
                // the spacer on the right.
                Text(
                    stringResource(R.string.choose_subscription_covnert),
                    style = DesignSystemTheme.typography.captionL,
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                )

                // An empty right-hand slot, so `SpaceBetween` has three children and the title is
                // not pushed against the right edge.
                Spacer(modifier = Modifier.size(40.dp))
            }

            // Illustration card, placed between the header and the subscription list.
            TopBanner(modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160))

            // Section heading above the cards. If `licenses` is empty, the heading is shown with
            // nothing under it.
            Text(
                stringResource(R.string.your_subscriptions),
                style = DesignSystemTheme.typography.captionM,
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing320
                )
            )

            // List of subscriptions
            licenses.forEachIndexed { index, subscriptionLicenseDetails ->
                SubscriptionLicensesItem(
                    modifier = Modifier.padding(top = if (index == 0) DesignSystemTheme.spacing.spacing100 else DesignSystemTheme.spacing.spacing320),
                    details = subscriptionLicenseDetails,
                    onClick = { license ->
                        if (license.deviceType != null) {
                            // The license already has a device, so the choice is only staged here
                            // and the dialog asks for confirmation first.
                            selectedLicense = Pair(license, subscriptionLicenseDetails.subscriptionTier)
                        } else {
                            // A license with no device has nothing to replace, so it is confirmed
                            // at once with this card's tier. For example, tapping "Add" on an
                            // unassigned license of a tier-X subscription calls `onConfirm(code,
                            // X)` with no dialog.
                            onConfirm(license.activationCode, subscriptionLicenseDetails.subscriptionTier)
                        }
                    }
                )
            }
        }
    }
}

/**
 * One card per subscription: a summary row with tier icon, plan name, payment interval and next
 * billing date, then a row for each license in `details.licences`. A tap on any license row's
 * button passes that `License` to `onClick`.
 */
@Composable
private fun SubscriptionLicensesItem(
    modifier: Modifier = Modifier,
    details: SubscriptionLicenseDetails,
    onClick: (License) -> Unit,
) {
    // The card's content padding has no end value. The rows add their own end padding, which lets
    // the full-width divider below run to the card's right edge.
    SolnoriaCard(
        modifier = modifier,
        color = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
        contentPadding = PaddingValues(
            start = DesignSystemTheme.spacing.spacing160,
            top = DesignSystemTheme.spacing.spacing160,
            bottom = DesignSystemTheme.spacing.spacing160
        ),
    ) {
        // Summary row. The text column takes the weight, so long plan names wrap instead of
        // pushing the icon out.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = DesignSystemTheme.spacing.spacing160)
        ) {
            // Subscription Icon
            SolnoriaSubscriptionIcon(
                Modifier,
                details.subscriptionTier,
                size = 56.dp
            )

            // Fixed 12dp gap between the 56dp tier icon and the text column.
            Spacer(modifier = Modifier.size(12.dp))

            // `weight(1f)` gives the text all remaining width, and `CenterVertically` centres it
            // against the taller icon.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                // Subscription Plan Name
                Text(
                    text = details.subscriptionPlanName,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionL,
                )

                // Payment Interval
                Text(
                    text = getIntervalLabel(details.subscriptionPaymentInterval),
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.paragraphXs,
                )

                // Next Renewal Date
                Text(
                    text = stringResource(R.string.next_billing_date, with(SubscriptionUtils) { details.subscriptionRenewalDate.formatDate() }),
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.paragraphXs,
                )
            }
        }

        // Spacing, divider and spacing separate the subscription summary from its license rows.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing160))

        // Divider Line
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = DesignSystemTheme.colors.misc.listItemSeparator
        )

        // If `details.licences` is empty, the card ends after this spacer, showing only the
        // summary and the divider.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))

        // List of licenses
        details.licences.forEachIndexed { index, license ->
            if (index != 0) {
                // Dividers go only between license rows, never above the first. With three
                // licenses, dividers are drawn before the second and third rows. The start inset
                // keeps each divider clear of the device icon column.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = DesignSystemTheme.spacing.spacing520),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colors.misc.listItemSeparator
                )
                // Gives the same gap below each divider as the trailing spacer gives above it.
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))
            }
            // Devices licenses row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = DesignSystemTheme.spacing.spacing160),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Device Type
                license.deviceType?.let { deviceType ->
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .background(DesignSystemTheme.colors.colors.sandGray, CircleShape)
                            .clip(CircleShape),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Caps each device image at 30dp tall and pins it to the bottom of the
                        // 44dp circle, so the device appears to rise from the lower edge.
                        val imageModifier = Modifier
                            .heightIn(min = 0.dp, max = 30.dp)
                            .align(Alignment.BottomCenter)
                        // Maps each known device type to its drawable. Any other `DeviceType`
                        // value falls to the `else` branch and gets a centred question-mark icon
                        // instead of an image.
                        when (deviceType) {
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

                            else -> {
                                // `align(Alignment.Center)` overrides the Box's bottom-centre
                                // default, so this icon is centred rather than bottom-aligned like
                                // the device images.
                                Icon(
                                    painter = painterResource(DesignSystemR.drawable.question_mark_bold),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .size(24.dp),
                                    tint = DesignSystemTheme.colors.labels.primary
                                )
                            }
                        }
                    }
                } ?: run {
                    // Reached only when `deviceType` is null. The `let` block returns the `Box`
                    // result, which is `Unit` and never null, so the elvis branch cannot also run
                    // for a non-null device type.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .background(DesignSystemTheme.colors.background.secondary, CircleShape)
                            .clip(CircleShape),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // An "add" icon on the secondary background marks a license that has no
                        // device yet.
                        Icon(
                            painter = painterResource(DesignSystemR.drawable.add_square_offset_bold),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(24.dp),
                            tint = DesignSystemTheme.colors.labels.secondary
                        )
                    }
                }
                // Gap between the 44dp icon circle and the text column.
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing80))
                // Weighted so the name and last-used text shrink or wrap, and the trailing button
                // keeps its intrinsic width.
                Column(modifier = Modifier.weight(1f)) {
                    //Device Name
                    Text(
                        text = if (license.deviceType != null) {
                            // Uses the device type's own string resource as its display name.
                            stringResource(license.deviceType.resourceStringIdentifier)
                        } else {
                            // A license without a device type is labelled as free.
                            stringResource(R.string.free_license)
                        },
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.labelM
                    )
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing60))
                    //Device last used time
                    Text(
                        text = when {
                            // A known connection time wins even when `deviceType` is null, so such
                            // a row reads as last used rather than "add device".
                            license.lastConnectionTime != null -> {
                                stringResource(
                                    R.string.device_last_used_time,
                                    license.lastConnectionTime.timeSince()
                                )
                            }

                            // No device and no connection time leads to the add-device prompt. A
                            // device with no connection time falls through to the `else` branch
                            // and shows the "unknown" text.
                            license.deviceType == null -> {
                                // Field bez deviceType (ni še aktiviran niti enkrat)
                                stringResource(R.string.add_device)
                            }

                            else -> {
                                // Ima deviceType, a ni lastConnectionTime
                                stringResource(
                                    R.string.device_last_used_time,
                                    stringResource(R.string.unknown)
                                )
                            }
                        },
                        color = DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.labelS
                    )
                }
                // Add / change device button
                SolnoriaButton(
                    type = SolnoriaButtonType.SECONDARY,
                    size = SolnoriaButtonSize.SMALL,
                    shape = SolnoriaButtonShape.PILL,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    onClick = { onClick(license) },
                    text = if (license.deviceType != null) stringResource(R.string.change_device) else stringResource(R.string.add),
                    rightIcon = DesignSystemR.drawable.caret_right_bold,
                )
            }
            // Adds a trailing gap after every row but the last. With two licenses, only the first
            // row gets one, so the card's bottom padding alone follows the final row.
            if (index != details.licences.size - 1) {
                Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))
            }
        }
    }
}

/**
 * Decorative card with no inputs or callbacks: a clipped 190dp gradient panel with two stacked
 * illustrations.
 */
@Composable
private fun TopBanner(modifier: Modifier = Modifier) {
    SolnoriaCard(
        modifier = modifier,
        color = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
        contentPadding = PaddingValues(0.dp),
    ) {
        // The same extra-large corner radius is used to clip the outer banner box.
        val bannerShape = RoundedCornerShape(DesignSystemTheme.radius.xl)

        // Fixed 190dp height, clipped to `bannerShape`, so anything the inner content draws past
        // the rounded bounds is cut off.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(DesignSystemTheme.spacing.spacing60)
                .height(190.dp)
                .clip(bannerShape)
        ) {
            // One inset used on all four sides of the gradient block.
            val contentPadding = 18.dp

            // Gradient block with the NFC illustration
            Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .offset(x = 0.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = DesignSystemTheme.radius.xl,
                            topEnd = DesignSystemTheme.radius.xl / 2,
                            bottomStart = DesignSystemTheme.radius.xl,
                            bottomEnd = DesignSystemTheme.radius.xl / 2
                        )
                    )
                    .background(
                        SolnoriaGradients.intelligenceEndGradientBrush
                    ).padding(
                        start = contentPadding,
                        end = contentPadding,
                        top = contentPadding,
                        bottom = contentPadding
                    ),
            ) {
                // Upper layer: a 30dp spacer pushes the 150dp board image down from the top,
                // horizontally centred.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This offset sets where the board image sits relative to the bottom-aligned
                    // image layered over it.
                    Spacer(modifier = Modifier.height(30.dp))

                    // `contentDescription` is null, so accessibility services treat this image as
                    // decorative.
                    Image(
                        painter = painterResource(R.drawable.nfc_board),
                        contentDescription = null,
                        modifier = Modifier.size(
                            150.dp
                        )
                    )
                }

                // Drawn after the column inside the same Box, so it sits on top and is anchored
                // 6dp above the gradient block's padded bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = 6.dp
                        )
                ) {

                // Stretches to the full width and stays bottom-aligned, so its height follows the
                // drawable's aspect ratio.
                Image(
                        painter = painterResource(R.drawable.nfc),
                        contentDescription = null,
                        modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                    )

                }
            }
        }
    }
}

/**
 * Formats this instant relative to the current wall-clock time, for example as "5 min. ago" or an
 * abbreviated future phrase if the instant is later than now. The value is computed once per
 * composition and does not update while the screen stays open.
 */
fun Instant.timeSince(): String {
    // Read from `System.currentTimeMillis()` on every call, so the result depends on the device
    // clock, not on a clock passed in.
    val now = System.currentTimeMillis()
    // A minimum resolution of one minute means differences are never reported in seconds.
    // `FORMAT_ABBREV_RELATIVE` requests the shortened unit forms.
    return DateUtils.getRelativeTimeSpanString(
        toEpochMilli(),
        now,
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
    ).toString()
}
