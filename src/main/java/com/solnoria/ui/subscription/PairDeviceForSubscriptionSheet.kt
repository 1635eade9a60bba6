/*
 * Renders a modal bottom sheet in which the user picks a device to pair for a subscription, with
 * the body chosen by a PairDeviceSheetState value from the caller. The public composable draws the
 * sheet frame and header and hands the body to one private composable per state, forwarding only
 * the callbacks that state needs. The sheet keeps no state of its own apart from the SheetState
 * and a coroutine scope. The close button and the sheet's own dismiss request share one routine
 * that hides the sheet and then calls onDismiss. The error body picks its wording and button by
 * checking whether the caller's close callback is the shared NoAction instance.
 */
package com.solnoria.ui.subscription

import com.solnoria.design_system.theme.getSecondaryLabelColor
import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel
import com.solnoria.ui.devices.formatMacAddress
import com.solnoria.ui.devices.getDeviceIconColorForPeripheral
import com.solnoria.ui.devices.getDeviceIconForPeripheral
import kotlinx.coroutines.launch

// Shared default so ErrorStateContent can tell whether a close action was supplied
private val NoAction: () -> Unit = {}

/**
 * Bottom sheet for choosing a device to pair for a subscription.
 *
 * This sheet displays:
 * - A header with close button and "Devices" label
 * - Content depending on [state]; in the normal state a title asking to choose a device
 *   and a ListGroup of MenuItems showing available devices with:
 *   - Icon in colored container
 *   - Device name (or device type if name is empty)
 *   - Formatted MAC address as subtitle
 *   - Chevron right icon
 *
 * @param onDismiss Called once the sheet has been hidden.
 * @param devices List of available devices to display.
 * @param onDeviceClick Callback when the user selects a device.
 * @param state Which content the sheet shows.
 * @param onRetry Callback of the "try again" button in the error state.
 * @param onAllowPermission Callback of the "allow" button when Bluetooth permission is missing.
 * @param onEnableBluetooth Callback of the "enable Bluetooth" button when Bluetooth is off.
 * @param onCloseError Callback of the "close" button in the error state.
 * @param sheetState The state of the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PairDeviceForSubscriptionSheet(
    onDismiss: () -> Unit,
    devices: List<SolnoriaPeripheralViewModel>,
    onDeviceClick: (SolnoriaPeripheralViewModel) -> Unit,
    state: PairDeviceSheetState = PairDeviceSheetState.NORMAL,
    onRetry: () -> Unit = {},
    onAllowPermission: () -> Unit = {},
    onEnableBluetooth: () -> Unit = {},
    onCloseError: () -> Unit = NoAction,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // The scope is tied to this composition and is needed because SheetState.hide is a suspend
    // function that cannot run from a plain click callback.
    val scope = rememberCoroutineScope()

    // Helper function to hide sheet with animation and then dismiss
    val hideSheet: () -> Unit = {
        scope.launch {
            // hide suspends until the slide-out animation has finished, so the caller learns of
            // the dismissal only after that. Calling onDismiss first would let the caller drop the
            // sheet before it has slid away.
            sheetState.hide()
            // If the coroutine is cancelled before hide returns, for example because the scope
            // leaves composition, this line is never reached and onDismiss is not called.
            onDismiss()
        }
    }

    // Passing hideSheet as onDismissRequest makes a swipe down or an outside tap behave like the
    // close button. With the default sheetState, skipPartiallyExpanded = true means the sheet
    // opens fully expanded and has no half-height resting state.
    ModalBottomSheet(
        onDismissRequest = hideSheet,
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
    ) {
        // The whole body, header included, scrolls as one column, so a long device list or large
        // font settings stay reachable inside the sheet. The bottom padding keeps the last item
        // clear of the sheet's lower edge.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    bottom = DesignSystemTheme.spacing.spacing320,
                ),
        ) {
            // Header: Close button (start), "Devices" label (center) and a balancing slot (end)
            Row(
                modifier = Modifier
                    .padding(
                        start = DesignSystemTheme.spacing.spacing80,
                        end = DesignSystemTheme.spacing.spacing80,
                        bottom = DesignSystemTheme.spacing.spacing80,
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 36dp box gives the close button a slot of known width whatever the
                // button's intrinsic size, which the matching slot at the other end depends on.
                Box(modifier = Modifier.size(36.dp)) {
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        onClick = hideSheet,
                        leftIcon = DesignSystemR.drawable.x_bold,
                        shape = SolnoriaButtonShape.CIRCLE,
                    )
                }

                // "Devices" label
                Text(
                    text = stringResource(R.string.devices),
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.getPrimaryLabelColor(),
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.captionL,
                )

                // This empty slot mirrors the close-button slot. With 36dp at both ends, the
                // weighted label is centred on the full row width. Without it, the label's centre
                // would sit half a slot (18dp) to the right.
                Box(modifier = Modifier.size(36.dp)) {
                    Spacer(modifier = Modifier.size(36.dp))
                }
            }

            // Content based on current state
            when (state) {
                // devices and onDeviceClick are used only in this branch. Every other state
                // ignores the list, even when it is not empty.
                PairDeviceSheetState.NORMAL -> NormalStateContent(
                    devices = devices,
                    onDeviceClick = onDeviceClick,
                )

                // The loading body takes no callbacks, so the only way out of this state is the
                // header close button or a dismiss gesture.
                PairDeviceSheetState.LOADING -> LoadingStateContent()
                // onCloseError is forwarded unchanged, so if the caller left it at its default,
                // the same NoAction instance arrives in ErrorStateContent and the retry layout is
                // chosen.
                PairDeviceSheetState.ERROR -> ErrorStateContent(
                    onRetry = onRetry,
                    onClose = onCloseError,
                )
                // Only the allow callback is passed. Whether tapping it actually grants permission
                // is up to the caller, who must then change state.
                PairDeviceSheetState.NO_BLUETOOTH_PERMISSION -> NoBluetoothPermissionContent(
                    onAllow = onAllowPermission,
                )
                // The sheet does not switch Bluetooth on itself. It reports the tap, and the
                // caller decides what state follows.
                PairDeviceSheetState.BLUETOOTH_DISABLED -> BluetoothDisabledContent(
                    onEnableClick = onEnableBluetooth,
                )
            }
        }
    }
}

/**
 * Normal state content showing the list of available devices.
 */
@Composable
private fun NormalStateContent(
    devices: List<SolnoriaPeripheralViewModel>,
    onDeviceClick: (SolnoriaPeripheralViewModel) -> Unit,
) {
    // The context is read once here, outside the per-device lambdas, and captured by each of them
    // for formatMacAddress.
    val context = LocalContext.current
    // The title is always drawn. With an empty device list it is the only thing in this body,
    // since no placeholder text is shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DesignSystemTheme.spacing.spacing160),
    ) {
        // Title
        Text(
            text = stringResource(R.string.choose_device_to_unlock),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = DesignSystemTheme.spacing.spacing240),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphM,
        )

        // Device list
        if (devices.isNotEmpty()) {
            // Each device becomes one composable lambda, in list order, and ListGroup lays them
            // out as a group. An empty list skips ListGroup entirely, so no empty group container
            // is drawn.
            ListGroup(
                devices.map { device ->
                    @Composable {
                        // The name is trimmed before the empty check, so whitespace-only names
                        // fall back too. For example, " Lamp " shows as "Lamp", while "   " trims
                        // to "" and shows the string for the device's type instead.
                        val deviceName = device.name.trim().ifEmpty {
                            stringResource(device.deviceType.resourceStringIdentifier)
                        }
                        // The subtitle is whatever formatMacAddress returns for the raw address.
                        // No further trimming or fallback is applied here.
                        val macAddress = formatMacAddress(device.macAddress, context)
                        // Tapping a row passes that same device object back to onDeviceClick. The
                        // connecting and verifying states do not disable the row, so it stays
                        // clickable while the spinner shows.
                        MenuItem(
                            title = deviceName,
                            subtitle = macAddress,
                            leading = {
                                val iconContainerColor = getDeviceIconColorForPeripheral(device.peripheralState)
                                // Icon container (40 x 40)
                                Box(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .background(
                                            color = iconContainerColor,
                                            shape = RectangleShape,
                                        ),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The spinner and the device icon share this tint, so the only
                                    // visible change between states is the glyph itself. The
                                    // container colour comes separately from the peripheral state.
                                    val iconTintColor = DesignSystemTheme.colors.labels.primary
                                    // Progress indicator while the device is connecting or verifying,
                                    // otherwise the device-specific icon
                                    if (device.peripheralState == PeripheralState.Connecting ||
                                        device.peripheralState == PeripheralState.Verifying
                                    ) {
                                        // Only Connecting and Verifying swap the icon for a
                                        // spinner. Every other peripheral state shows the type
                                        // icon. The spinner uses the icon's 24dp size so the 40dp
                                        // container looks the same in both cases.
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            color = iconTintColor,
                                        )
                                    } else {
                                        // Device icon (24 x 24) - dynamic based on device type
                                        Icon(
                                            painter = painterResource(id = getDeviceIconForPeripheral(device)),
                                            contentDescription = "device",
                                            modifier = Modifier.size(24.dp),
                                            tint = iconTintColor,
                                        )
                                    }
                                }
                            },
                            trailing = {
                                // Chevron right icon
                                Icon(
                                    painter = painterResource(R.drawable.caret_right_bold),
                                    contentDescription = "chevron-right",
                                    modifier = Modifier.size(14.dp),
                                    tint = DesignSystemTheme.getPrimaryLabelColor(),
                                )
                            },
                            onClick = { onDeviceClick(device) },
                            backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
                        )
                    }
                },
            )
        }
    }
}

/**
 * Loading state content shown when searching for devices.
 */
@Composable
private fun LoadingStateContent() {
    // The loading body uses the same padding and centring as the error and Bluetooth bodies, so
    // switching between these states does not move the sheet's content edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // CircularProgressIndicator with primary brand color
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = DesignSystemTheme.colors.brand.foreground.primary,
            strokeWidth = 4.dp,
        )

        // This gap of spacing320 between the visual and the title, followed by spacing120 before
        // the description, is the spacing used by all the centred message bodies in this sheet.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320))

        // "Search for devices" title
        Text(
            text = stringResource(R.string.search_for_devices),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerXsBold,
        )

        // The smaller gap keeps the description grouped with the title above it.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))

        // "This may take a moment" description
        Text(
            text = stringResource(R.string.this_may_take_a_moment),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.getSecondaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS,
        )
    }
}

/**
 * Error state content shown when connection fails.
 */
@Composable
private fun ErrorStateContent(onRetry: () -> Unit = {}, onClose: () -> Unit = NoAction) {
    // Reference identity (!==) is compared, not equality. Only the NoAction instance itself counts
    // as "no close action". Any other lambda, even an empty {} written by the caller, is a
    // different instance and selects the pairing-error layout.
    val isPairingError = onClose !== NoAction
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Error icon (32 x 32) on a padded colored background
        Icon(
            painter = painterResource(DesignSystemR.drawable.warning_bold),
            contentDescription = "error icon",
            modifier = Modifier
                .background(
                    color = DesignSystemTheme.colors.fills.tertiary,
                    shape = RectangleShape,
                )
                .padding(DesignSystemTheme.spacing.spacing160)
                .size(32.dp),
            tint = DesignSystemTheme.colors.status.danger.foreground.primary,
        )

        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320))

        // The two branches differ only in their strings and their button. The pairing branch
        // offers Close wired to onClose. The other branch offers Try again wired to onRetry and
        // never calls onClose.
        if (isPairingError) {
            // Display "Setup did not succeed" for pairing errors
            Text(
                text = stringResource(R.string.setup_did_not_succeed),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.getPrimaryLabelColor(),
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.headerXsBold,
            )

            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))

            // "Setup did not succeed" description
            Text(
                text = stringResource(R.string.setup_did_not_succeed_description),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.getSecondaryLabelColor(),
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.paragraphS,
            )

            // A larger gap separates the text block from the action button, matching the other
            // message bodies.
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing240))

            // "Close" instead of try again for error.
            SolnoriaButton(
                size = SolnoriaButtonSize.SMALL,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = stringResource(R.string.close_button),
                onClick = onClose,
                shape = SolnoriaButtonShape.PILL,
            )
        } else {
            // "Connection failed" title
            Text(
                text = stringResource(R.string.connection_failed),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.getPrimaryLabelColor(),
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.headerXsBold,
            )

            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))

            // "Connection failed" description
            Text(
                text = stringResource(R.string.connection_failed_description),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.getSecondaryLabelColor(),
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.paragraphS,
            )

            // Same text-to-button gap as in the pairing branch, so both error layouts have the
            // same height structure.
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing240))

            // The retry button is the only one in the sheet with a leading icon. Its tap is passed
            // straight to onRetry, and the sheet stays in whatever state the caller supplies next.
            SolnoriaButton(
                size = SolnoriaButtonSize.SMALL,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = stringResource(R.string.try_again),
                onClick = onRetry,
                leftIcon = DesignSystemR.drawable.arrows_counter_clockwise_bold,
                shape = SolnoriaButtonShape.PILL,
            )
        }
    }
}

/**
 * No Bluetooth permission state content shown when Bluetooth permission is required.
 */
@Composable
private fun NoBluetoothPermissionContent(
    onAllow: () -> Unit,
) {
    // The permission body and the Bluetooth-disabled body share one layout: the same icon, tint,
    // padding and spacing. They differ only in their strings and the callback behind their button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bluetooth icon (32 x 32) on a padded colored background
        Icon(
            painter = painterResource(DesignSystemR.drawable.bluetooth_bold),
            contentDescription = "bluetooth icon",
            modifier = Modifier
                .background(
                    color = DesignSystemTheme.colors.fills.tertiary,
                    shape = RectangleShape,
                )
                .padding(DesignSystemTheme.spacing.spacing160)
                .size(32.dp),
            tint = DesignSystemTheme.colors.brand.foreground.primary,
        )

        // Same icon-to-title spacing as the loading and error bodies.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320))

        // "Permission Bluetooth" title
        Text(
            text = stringResource(R.string.permission_bluetooth),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerXsBold,
        )

        // Title-to-description gap shared with the other message bodies.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))

        // Permission rationale description
        Text(
            text = stringResource(R.string.permission_bluetooth_text_rationale),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.getSecondaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS,
        )

        // Text-to-button gap shared with the other message bodies.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing240))

        // "Allow" button
        SolnoriaButton(
            size = SolnoriaButtonSize.SMALL,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            text = stringResource(R.string.allow),
            onClick = onAllow,
            shape = SolnoriaButtonShape.PILL,
        )
    }
}

/**
 * Bluetooth disabled state content shown when Bluetooth is turned off.
 */
@Composable
private fun BluetoothDisabledContent(
    onEnableClick: () -> Unit,
) {
    // Layout matches NoBluetoothPermissionContent, so moving between the permission and disabled
    // states only changes the text and the button target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing400,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bluetooth icon (32 x 32) on a padded colored background
        Icon(
            painter = painterResource(DesignSystemR.drawable.bluetooth_bold),
            contentDescription = "bluetooth icon",
            modifier = Modifier
                .background(
                    color = DesignSystemTheme.colors.fills.tertiary,
                    shape = RectangleShape,
                )
                .padding(DesignSystemTheme.spacing.spacing160)
                .size(32.dp),
            tint = DesignSystemTheme.colors.brand.foreground.primary,
        )

        // Same icon-to-title spacing as the permission body.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320))

        // "Bluetooth is disabled" title
        Text(
            text = stringResource(R.string.bluetooth_is_disabled),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.getPrimaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerXsBold,
        )

        // Title-to-description gap shared with the other message bodies.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing120))

        // "Turn on Bluetooth..." description
        Text(
            text = stringResource(R.string.turn_on_bluetooth_description),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.getSecondaryLabelColor(),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS,
        )

        // Text-to-button gap shared with the other message bodies. The button below passes its tap
        // unchanged to onEnableClick.
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing240))

        // "Enable Bluetooth" button
        SolnoriaButton(
            size = SolnoriaButtonSize.SMALL,
            type = SolnoriaButtonType.PRIMARY,
            behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            text = stringResource(R.string.enable_bluetooth),
            onClick = onEnableClick,
            shape = SolnoriaButtonShape.PILL,
        )
    }
}
