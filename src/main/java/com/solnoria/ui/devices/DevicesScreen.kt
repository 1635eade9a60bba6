/*
 * Renders the Bluetooth devices screen from state and callbacks passed in by the caller; it holds
 * no state of its own. DevicesScreen lays out a scaffold with a gear action. Below it come a
 * prompt when permission or Bluetooth is missing, a list of paired devices, and a list of other
 * devices. Each device row is built by one of two row composables. Both resolve a display name and
 * show an icon circle, or a spinner while the device is connecting. Paired rows take their
 * subtitle from the peripheral state and a subscription check, while other rows show a formatted
 * MAC address.
 */
package com.solnoria.ui.devices

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.ClickUtil
import androidx.compose.foundation.layout.Spacer

/**
 * Stateless entry point: every list, flag and click handler comes from the caller, so recomposing
 * with new lists or flags is the only way the screen changes.
 */
@Composable
fun DevicesScreen(
    onBackClick: () -> Unit,
    onGearClick: () -> Unit,
    pairedDevices: List<SolnoriaPeripheralViewModel>,
    otherDevices: List<SolnoriaPeripheralViewModel>,
    onOtherDeviceClick: (SolnoriaPeripheralViewModel) -> Unit,
    onPairedDeviceClick: (SolnoriaPeripheralViewModel) -> Unit,
    bluetoothEnabled: Boolean,
    hasPermissions: Boolean,
    onAllowClick: () -> Unit,
) {
    // The context is read once here and passed to each other-device row, where formatMacAddress
    // needs it to build the subtitle.
    val context = LocalContext.current

    DesignSystemTheme {
        // The gear action runs onGearClick only when ClickUtil.isNotDoubleClick() returns true, so
        // repeated taps are filtered before they reach the caller.
        SolnoriaScaffold(
            title = stringResource(R.string.devices),
            containerColor = DesignSystemTheme.colors.background.primary,
            topBarColor = DesignSystemTheme.colors.background.primary,
            onBackClick = onBackClick,
            actions = {
                Box(
                    modifier = Modifier.designSystemClickable(false) { if (ClickUtil.isNotDoubleClick()) onGearClick() },
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(DesignR.drawable.gear_bold),
                        contentDescription = "Right Icon",
                        modifier = Modifier.size(24.dp),
                        tint = DesignSystemTheme.colors.labels.primary
                    )
                }
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier.padding(top = innerPadding.calculateTopPadding())
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            top = DesignSystemTheme.spacing.spacing80,
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                        )
                        .fillMaxSize()
                ) {
                    // The prompt shows when either check fails, and missing permissions take
                    // priority: with hasPermissions false and bluetoothEnabled false the level is
                    // NO_PERMISSIONS, and only with permissions granted but Bluetooth off is it
                    // NO_BLUETOOTH.
                    if (!hasPermissions || !bluetoothEnabled) {
                        MissingBluetoothPermissionsContent(
                            level = if (!hasPermissions) MissingLevel.NO_PERMISSIONS else MissingLevel.NO_BLUETOOTH,
                            onClick = onAllowClick
                        )
                    }
                    // Paired devices render whatever the permission and Bluetooth flags are, so
                    // they can appear beneath the missing-permission prompt.
                    if (pairedDevices.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.paired_devices),
                            modifier = Modifier.padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing120,
                            ),
                            style = DesignSystemTheme.typography.captionL,
                            color = DesignSystemTheme.colors.labels.primary,
                        )
                        // ListGroup gets one composable lambda per paired device, in the order of
                        // pairedDevices.
                        ListGroup(
                            pairedDevices.map { device ->
                                @Composable {
                                    pairedDeviceMenuItem(
                                        model = device,
                                        onClick = { onPairedDeviceClick(it) },
                                    )
                                }
                            }
                        )
                    }

                    // Other Devices Section
                    if (hasPermissions && bluetoothEnabled) {
                        // The header drops its top padding to 0.dp when no paired list sits above
                        // it, so the section starts flush at the column's top padding.
                        Text(
                            text = stringResource(R.string.other_devices),
                            modifier = Modifier.padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = if (pairedDevices.isEmpty()) 0.dp else DesignSystemTheme.spacing.spacing320,
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing120,
                            ),
                            style = DesignSystemTheme.typography.captionL,
                            color = DesignSystemTheme.colors.labels.primary
                        )
                        // With an empty otherDevices list the header still shows, followed by the
                        // "no item found" text instead of a list.
                        if (otherDevices.isNotEmpty()) {
                            ListGroup(
                                otherDevices.map { device ->
                                    @Composable {
                                        // The row reports the clicked model back, which is
                                        // forwarded unchanged to onOtherDeviceClick.
                                        otherDeviceMenuItem(device, context) { clicked ->
                                            onOtherDeviceClick(clicked)
                                        }
                                    }
                                }
                            )
                        } else {
                            Text(
                                text = stringResource(R.string.no_item_found),
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing160,
                                    end = DesignSystemTheme.spacing.spacing160,
                                    bottom = DesignSystemTheme.spacing.spacing120,
                                ),
                                style = DesignSystemTheme.typography.paragraphS,
                                color = DesignSystemTheme.colors.labels.secondary
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds one paired-device row whose subtitle reflects connection and subscription state and whose
 * trailing slot shows the pair-link content.
 */
@Composable
private fun pairedDeviceMenuItem(
    model: SolnoriaPeripheralViewModel,
    onClick: (SolnoriaPeripheralViewModel) -> Unit
) {
    // The name is trimmed first, so a blank or whitespace-only name such as "  " falls back to the
    // label for the device type.
    val resolvedDeviceName = model.name.trim().ifEmpty {
        stringResource(model.deviceType.resourceStringIdentifier)
    }

    // The subtitle can be null for Locked, UpdateRequired and Unsupported states, in which case
    // MenuItem is given no subtitle text.
    val subtitle = extraTextForPairedDevice(model)

    MenuItem(
        title = resolvedDeviceName,
        subtitle = subtitle,
        leading = {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(getDeviceIconColorForPeripheral(model.peripheralState), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // While Connecting or Verifying, a white spinner replaces the device icon; the
                // circle behind it still takes its colour from the peripheral state.
                if (model.peripheralState == PeripheralState.Connecting || model.peripheralState == PeripheralState.Verifying) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = DesignSystemTheme.colors.core.neutral.white
                    )
                } else {
                    Icon(
                        painter = painterResource(getDeviceIconForPeripheral(model)),
                        contentDescription = "device",
                        modifier = Modifier.size(24.dp),
                        tint = DesignSystemTheme.colors.core.neutral.white
                    )
                }
            }
        },
        trailing = { ComposableSingletonsDevicesScreenKt.renderPairLinkContent() },
        onClick = { onClick(model) },
    )
}

/**
 * Builds an unpaired-device row that shows the formatted MAC address instead of state text, with a
 * caret in the trailing slot.
 */
@Composable
private fun otherDeviceMenuItem(
    model: SolnoriaPeripheralViewModel,
    context: Context,
    onClick: (SolnoriaPeripheralViewModel) -> Unit
) {
    // The name is resolved the same way as for paired rows: trimmed, with the device-type label
    // used when the result is empty.
    var resolvedDeviceName = model.name.trim()
    if (resolvedDeviceName.isEmpty()) {
        resolvedDeviceName = stringResource(model.deviceType.resourceStringIdentifier)
    }
    // The MAC address subtitle is formatted with the context captured in DevicesScreen, not read
    // from the peripheral state.
    val subtitle = formatMacAddress(model.macAddress, context)

    MenuItem(
        title = resolvedDeviceName,
        subtitle = subtitle,
        leading = {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(getDeviceIconColorForPeripheral(model.peripheralState), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Same spinner-or-icon choice as for paired rows: Connecting and Verifying show
                // progress, and every other state shows the device icon.
                if (model.peripheralState == PeripheralState.Connecting || model.peripheralState == PeripheralState.Verifying) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = DesignSystemTheme.colors.core.neutral.white
                    )
                } else {
                    Icon(
                        painter = painterResource(getDeviceIconForPeripheral(model)),
                        contentDescription = "device",
                        modifier = Modifier.size(24.dp),
                        tint = DesignSystemTheme.colors.core.neutral.white
                    )
                }
            }
        },
        trailing = { ComposableSingletonsDevicesScreenKt.renderDeviceCaretContent() },
        onClick = { onClick(model) },
    )
}

/**
 * Chooses the paired-row subtitle, checking the subscription case before the ordinary connection
 * labels.
 */
@Composable
private fun extraTextForPairedDevice(model: SolnoriaPeripheralViewModel): String? {
    val peripheralState = model.peripheralState
    // hasSubscription is passed as false, so any state equal to Connected(activated = false) shows
    // the subscription-needed text and never reaches the "connected" branch; Connected(activated =
    // true) falls through to the when.
    if (isSubscriptionRequired(false, peripheralState)) {
        return stringResource(R.string.device_subscription_needed)
    }
    // The when is used as an expression with no else branch, so it must cover every
    // PeripheralState case, and a new state will not compile until it is added here.
    return when (peripheralState) {
        is PeripheralState.Connected -> stringResource(R.string.connected)
        PeripheralState.Connecting, PeripheralState.Verifying -> stringResource(R.string.connecting)
        PeripheralState.Disconnected -> stringResource(R.string.not_connected)
        PeripheralState.Locked,
        PeripheralState.UpdateRequired,
        PeripheralState.Unsupported -> null
    }
}

/**
 * Shows the Bluetooth-off or missing-permission prompt, with text and button label chosen by
 * level.
 */
@Composable
private fun MissingBluetoothPermissionsContent(
    level: MissingLevel,
    onClick: () -> Unit
) {
    // Items are centred horizontally, and the wide horizontal padding keeps the centred text
    // narrower than the device lists.
    Column(
        modifier = Modifier.padding(
            vertical = DesignSystemTheme.spacing.spacing400,
            horizontal = DesignSystemTheme.spacing.spacing320,
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon's own background and inner padding draw the circle around the 32.dp glyph; the
        // padding is applied before size, so the circle is larger than the glyph.
        Icon(
            painter = painterResource(DesignR.drawable.bluetooth_x_bold),
            contentDescription = "no bluetooth icon",
            modifier = Modifier
                .background(DesignSystemTheme.colors.fills.primary, CircleShape)
                .padding(DesignSystemTheme.spacing.spacing160)
                .size(32.dp),
            tint = DesignSystemTheme.colors.brand.foreground.primary,
        )
        // The spacer separates the icon circle from the heading.
        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing160))
        // The heading, description and button label each test level separately, so a third
        // MissingLevel value would fall into the Bluetooth-disabled branch in all three.
        Text(
            text = if (level == MissingLevel.NO_PERMISSIONS) {
                stringResource(R.string.missing_bluetooth_permission)
            } else {
                stringResource(R.string.bluetooth_is_disabled)
            },
            modifier = Modifier
                .padding(bottom = DesignSystemTheme.spacing.spacing120)
                .fillMaxWidth(),
            style = DesignSystemTheme.typography.headerXsBold, color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
        )

        Text(
            text = if (level == MissingLevel.NO_PERMISSIONS) {
                stringResource(R.string.bluetooth_permission_description)
            } else {
                stringResource(R.string.turn_on_bluetooth_description)
            },
            modifier = Modifier
                .padding(bottom = DesignSystemTheme.spacing.spacing120)
                .fillMaxWidth(),
            style = DesignSystemTheme.typography.paragraphS, color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
        )
        // The button calls the same onClick for both levels, so the caller has to tell a
        // permission request apart from enabling Bluetooth, for example by checking its own flags.
        SolnoriaButton(
            modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.spacing60),
            text = if (level == MissingLevel.NO_PERMISSIONS) {
                stringResource(R.string.allow)
            } else {
                stringResource(R.string.enable_bluetooth)
            }, type = SolnoriaButtonType.PRIMARY, size = SolnoriaButtonSize.SMALL, shape = SolnoriaButtonShape.PILL, behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
            onClick = onClick,
        )
    }
}

/**
 * A connected device that is not activated needs a subscription, unless the user already has one.
 */
private fun isSubscriptionRequired(hasSubscription: Boolean, state: PeripheralState): Boolean =
    !hasSubscription && state == PeripheralState.Connected(activated = false)
