/*
 * Draws a screen where the user picks which device to buy a subscription for, using Compose.
 * ChooseDeviceScreen holds no state: the device lists, the current selection, the loading and
 * error flags, and the pairing-sheet inputs all come from the caller. It draws MainContent and,
 * when asked, a pairing bottom sheet above it. MainContent picks one body: a spinner, a
 * network-error view, a no-devices view, or a scrolling set of grouped lists. Each list row is a
 * DeviceListItem styled by a DeviceListPreset. A tap only reports the device through
 * onDeviceSelected, so the check mark and the Get Started button change only after the caller
 * passes back a new selectedDevice.
 */
package com.solnoria.subscription

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.components.ListGroup
import com.solnoria.components.ListGroupHeader
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelColorStyle
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaLabelStyle
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.coloredShadow
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel
import com.solnoria.ui.subscription.FragmentChooseDeviceViewModel
import com.solnoria.ui.subscription.PairDeviceForSubscriptionSheet
import com.solnoria.ui.subscription.PairDeviceSheetState
import com.solnoria.ui.subscription.Spinner

/**
 * Public entry point. It keeps nothing itself except the bottom-sheet state, so every visible
 * change must come from new arguments. The opt-in is needed because rememberModalBottomSheetState
 * is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseDeviceScreen(
    onBack: () -> Unit,
    onGetStarted: () -> Unit,
    onDeviceSelected: (ChooseDeviceScreenData.DeviceItem) -> Unit,
    onAddDevice: () -> Unit,
    devicesRequiringSubscription: List<ChooseDeviceScreenData.DeviceItem>,
    devicesRequiringSubscriptionSoon: List<ChooseDeviceScreenData.DeviceItem>,
    activeDevices: List<ChooseDeviceScreenData.DeviceItem>,
    selectedDevice: ChooseDeviceScreenData.DeviceItem?,
    errorState: FragmentChooseDeviceViewModel.ErrorState = FragmentChooseDeviceViewModel.ErrorState.NONE,
    onRetry: () -> Unit = {},
    isLoading: Boolean = false,
    onSubscriptionSoonInfo: () -> Unit = {},
    isPairingVisible: Boolean = false,
    pairingState: PairDeviceSheetState = PairDeviceSheetState.LOADING,
    peripherals: List<SolnoriaPeripheralViewModel> = emptyList(),
    onPeripheralSelected: (SolnoriaPeripheralViewModel) -> Unit = {},
    onPairingAction1: () -> Unit = {},
    onPairingAction2: () -> Unit = {},
    onPairingAction3: () -> Unit = {},
    onPairingAction4: () -> Unit = {},
    onPairingAction5: () -> Unit = {}
) {
    // Everything is composed inside DesignSystemTheme, so the DesignSystemTheme.colors, spacing
    // and typography values read further down come from this wrapper.
    DesignSystemTheme {
        // A Box draws its children in order, so the pairing sheet composed after MainContent
        // appears on top of the list rather than beside it.
        Box(modifier = Modifier.fillMaxSize()) {
            MainContent(
                devicesRequiringSubscription = devicesRequiringSubscription,
                devicesRequiringSubscriptionSoon = devicesRequiringSubscriptionSoon,
                activeDevices = activeDevices,
                onDeviceSelected = onDeviceSelected,
                onAddDevice = onAddDevice,
                onBack = onBack,
                isLoading = isLoading,
                onRetry = onRetry,
                errorState = errorState,
                onGetStarted = onGetStarted,
                selectedDevice = selectedDevice,
                onSubscriptionSoonInfo = onSubscriptionSoonInfo
            )

            // The sheet and its remembered sheet state exist only while isPairingVisible is true.
            // Setting the flag to false drops that state, so the sheet starts fresh the next time
            // it is shown.
            if (isPairingVisible) {
                // These arguments are positional, so their order must match the sheet's parameter
                // list exactly: onPairingAction4 sits right after pairingState, followed by
                // actions 2, 3 and 5. skipPartiallyExpanded = true makes the sheet open straight
                // to its full height instead of stopping halfway.
                PairDeviceForSubscriptionSheet(
                    onPairingAction1,
                    peripherals,
                    onPeripheralSelected,
                    pairingState,
                    onPairingAction4,
                    onPairingAction2,
                    onPairingAction3,
                    onPairingAction5,
                    rememberModalBottomSheetState(skipPartiallyExpanded = true)
                )
            }
        }
    }
}

/**
 * Draws one device row. The preset sets the image alpha, the three text colours, the style of the
 * third line, its default text, whether the selection circle shows, and whether a voucher badge
 * may appear. A null onClick leaves the row with no click handling, which is how MainContent shows
 * active devices.
 */
@Composable
private fun DeviceListItem(
    modifier: Modifier = Modifier,
    preset: DeviceListPreset,
    isHighlighted: Boolean = false,
    hasDivider: Boolean = true,
    deviceName: String,
    lastConnectedText: String,
    @DrawableRes imageRes: Int,
    voucherInfo: PostponedBillingStartInformation? = null,
    overrideText: String? = null,
    onClick: (() -> Unit)? = null
) {
    // The theme values are read once here and shared by all the children in the row.
    val colors = DesignSystemTheme.colors
    val spacing = DesignSystemTheme.spacing
    val typography = DesignSystemTheme.typography

    // Only selectable presets show the selection indicator
    val showsSelection = preset is DeviceListPreset.Enabled
        || preset is DeviceListPreset.WillSoonRequire

    // When onClick is null, an empty Modifier is chained in, so no click handler or ripple is
    // added to the row.
    val clickModifier = if (onClick != null)
        Modifier.designSystemClickable(onClick = onClick) else Modifier

    Row(
        modifier = modifier
            .then(clickModifier)
            .padding(horizontal = spacing.spacing160),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The filled check and the empty circle are both 24dp, so moving the selection between
        // rows never changes a row's layout width.
        if (showsSelection) {
            if (isHighlighted) {
                Icon(
                    painter = painterResource(DesignSystemR.drawable.check_circle_fill),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.status.informative.foreground.primary
                )
            } else {
                Icon(
                    painter = painterResource(DesignSystemR.drawable.circle),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.stroke.nonOpaque
                )
            }
            // This gap exists only together with the indicator, so rows without a selection circle
            // start their image right at the horizontal padding.
            Spacer(modifier = Modifier.size(spacing.spacing160))
        }

        // Only the width is fixed at 88dp, so different product images line up in one column. The
        // alpha comes from the preset, so the image can be dimmed, for example for active devices.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.alpha(preset.imageAlpha).width(88.dp)
        )

        Spacer(modifier = Modifier.size(spacing.spacing80))

        // weight(1f) gives the text column whatever width is left after the indicator, the image
        // and the spacers, so long names wrap inside the row.
        Column(modifier = Modifier.weight(1f)) {
            Spacer(modifier = Modifier.size(12.dp))

            // The badge needs both a voucher and the Enabled preset. A voucherInfo passed with any
            // other preset is ignored, and MainContent sends voucherInfo only for devices
            // requiring a subscription.
            if (voucherInfo != null && preset is DeviceListPreset.Enabled) {
                VoucherPrepaidBadge(information = voucherInfo)
                Spacer(modifier = Modifier.size(spacing.spacing40))
            }

            Text(
                text = deviceName,
                modifier = Modifier.fillMaxWidth(),
                color = preset.line1Color,
                style = typography.labelM
            )

            Spacer(modifier = Modifier.size(6.dp))

            // lastConnectedText is placed into a formatted string resource, so the caller passes
            // only the value, not the full sentence.
            Text(
                text = stringResource(R.string.active_device_list, lastConnectedText),
                modifier = Modifier.fillMaxWidth(),
                color = preset.line2Color,
                style = typography.labelS
            )

            Spacer(modifier = Modifier.size(6.dp))

            // A non-null overrideText always wins. Otherwise the text depends on the preset.
            // Example: a WillSoonRequire device with an activationDeadline shows the dated text
            // built in MainContent; without a deadline, deadlineText is null and it shows the same
            // requires-subscription text as an Enabled row. Disabled rows fall back to the
            // has-subscription text.
            val secondaryText = overrideText ?: when (preset) {
                DeviceListPreset.Enabled -> stringResource(
                    R.string.device_requires_subscription
                )
                DeviceListPreset.Disabled -> stringResource(
                    R.string.has_subscription
                )
                DeviceListPreset.WillSoonRequire -> stringResource(
                    R.string.device_requires_subscription
                )
            }

            Text(
                text = secondaryText,
                modifier = Modifier.fillMaxWidth(),
                color = preset.line3Color,
                style = preset.line3TextStyle
            )

            Spacer(modifier = Modifier.size(12.dp))

            // The divider is drawn inside the text column, so it starts after the image rather
            // than at the row's edge. MainContent passes hasDivider = !isLast, so rows are
            // separated but nothing is drawn under the last one.
            if (hasDivider) {
                SolnoriaHorizontalDivider()
            }
        }
    }
}

/**
 * Builds the scaffold, the bottom bar and the body for everything except the pairing sheet.
 * Several blocks are shown or hidden according to errorState and to which lists are empty.
 */
@Composable
private fun MainContent(
    devicesRequiringSubscription: List<ChooseDeviceScreenData.DeviceItem>,
    devicesRequiringSubscriptionSoon: List<ChooseDeviceScreenData.DeviceItem>,
    activeDevices: List<ChooseDeviceScreenData.DeviceItem>,
    onDeviceSelected: (ChooseDeviceScreenData.DeviceItem) -> Unit,
    onAddDevice: () -> Unit,
    onBack: () -> Unit,
    isLoading: Boolean,
    onRetry: () -> Unit,
    errorState: FragmentChooseDeviceViewModel.ErrorState,
    onGetStarted: () -> Unit,
    selectedDevice: ChooseDeviceScreenData.DeviceItem?,
    onSubscriptionSoonInfo: () -> Unit
) {
    // This one scroll state is shared by the scrolling body and the bottom bar's shadow check.
    // Both must use the same instance, or the shadow would not follow the list.
    val scrollState = rememberScrollState()
    // The scaffold arguments are positional: an empty title, two background colours, a flag, and
    // the back handler that NoDeviceContent and UnknownErrorContent also receive.
    SolnoriaScaffold(
        "",
        DesignSystemTheme.colors.backgroundGrouped.primary,
        DesignSystemTheme.colors.backgroundGrouped.primary,
        true,
        onBack,
        bottomBar = {
            if (errorState != FragmentChooseDeviceViewModel.ErrorState.NO_DEVICES_AT_ALL && !isLoading) {
                // Shadow only while there is more content to scroll beneath the bar
                val shadowModifier = if (scrollState.canScrollForward)
                    Modifier.coloredShadow(DesignSystemTheme.colors.core.neutral.black) else Modifier
                val spacing = DesignSystemTheme.spacing
                // The navigation-bar inset is added to the fixed bottom spacing so the Get Started
                // button sits above the system navigation bar instead of under it.
                val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(shadowModifier)
                        .background(DesignSystemTheme.colors.backgroundGrouped.tertiary)
                        .padding(
                            start = spacing.spacing160,
                            end = spacing.spacing160,
                            bottom = spacing.spacing360 + navigationBarPadding
                        )
                ) {
                    // The button is disabled until the caller supplies a selectedDevice. Its click
                    // only calls onGetStarted and passes no device, so the caller must already
                    // know which device is selected.
                    SolnoriaButton(
                        SolnoriaButtonSize.MEDIUM,
                        SolnoriaButtonType.PRIMARY,
                        SolnoriaButtonBehavior.FULL_WIDTH,
                        Modifier.padding(top = spacing.spacing200),
                        stringResource(R.string.get_started),
                        onGetStarted,
                        state = if (selectedDevice != null) SolnoriaButtonState.ENABLED else SolnoriaButtonState.DISABLED
                    )
                }
            }
        }
    ) { paddingValues ->
        when {
            // The branches are checked in order. isLoading comes first, so the spinner shows even
            // when errorState is also set. Next come NETWORK_ERROR and then NO_DEVICES_AT_ALL.
            // Every other state, including NONE and NO_DEVICES_NEED_SUB, reaches the list body.
            isLoading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Spinner()
            }

            // The network-error view's button calls onRetry. The Get Started bar is still composed
            // in this state, because its condition excludes only loading and NO_DEVICES_AT_ALL.
            errorState == FragmentChooseDeviceViewModel.ErrorState.NETWORK_ERROR ->
                UnknownErrorContent(onBack = onBack, onRetry = onRetry)

            // NoDeviceContent and UnknownErrorContent each build their own SolnoriaScaffold inside
            // this one's content, and the outer paddingValues are not passed to them.
            errorState == FragmentChooseDeviceViewModel.ErrorState.NO_DEVICES_AT_ALL ->
                NoDeviceContent(onAddDevice = { onAddDevice() }, onBack = onBack)

            else -> {
                // These theme reads apply only to the list body; the error and empty views read
                // their own copies.
                val colors = DesignSystemTheme.colors
                val spacing = DesignSystemTheme.spacing
                val typography = DesignSystemTheme.typography

                // padding comes after verticalScroll, so the scaffold insets are applied to the
                // content being scrolled. The inset space therefore scrolls along with the content
                // instead of staying fixed.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(paddingValues)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacing.spacing160,
                                end = spacing.spacing160,
                                bottom = spacing.spacing400
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.select_device),
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.labels.primary,
                            textAlign = TextAlign.Center,
                            style = typography.headerSBold
                        )
                        Spacer(modifier = Modifier.height(spacing.spacing240))
                        Text(
                            text = stringResource(R.string.select_device_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.spacing160),
                            color = colors.labels.primary,
                            textAlign = TextAlign.Center,
                            style = typography.labelM
                        )
                    }

                    // Each group is composed only when its list has items, so an empty category
                    // shows neither its header nor its rows.
                    if (devicesRequiringSubscription.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.spacing160)
                        ) {
                            // Each device becomes a composable lambda, and ListGroup draws the
                            // list of lambdas. isLast and isSelected are worked out before each
                            // lambda is built, and the lambda captures them.
                            val items = devicesRequiringSubscription.mapIndexed { index, device ->
                                val isLast = index == devicesRequiringSubscription.size - 1
                                // Selection uses ==, that is DeviceItem.equals. So the row is
                                // highlighted whenever that equals accepts selectedDevice, not
                                // only when the two are the same object.
                                val isSelected = device == selectedDevice
                                @Composable {
                                    DeviceListItem(
                                        preset = DeviceListPreset.Enabled,
                                        isHighlighted = isSelected,
                                        hasDivider = !isLast,
                                        deviceName = device.deviceName,
                                        lastConnectedText = device.lastConnectedText,
                                        imageRes = device.deviceType.imageRes,
                                        voucherInfo = device.voucherInfo,
                                        onClick = { onDeviceSelected(device) }
                                    )
                                }
                            }
                            ListGroupHeader(stringResource(R.string.devices_requiring_subscription))
                            ListGroup(items, showDivider = false)
                        }
                    }

                    if (devicesRequiringSubscriptionSoon.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.spacing160)
                        ) {
                            // Rows here use the WillSoonRequire preset, so they are still
                            // selectable. The text under the name shows the activation deadline
                            // when one is known.
                            val items = devicesRequiringSubscriptionSoon.mapIndexed { index, device ->
                                val isLast = index == devicesRequiringSubscriptionSoon.size - 1
                                val isSelected = device == selectedDevice
                                // The deadline is copied into a local so the null check can
                                // smart-cast it for formatDateDottedPattern.
                                val activationDeadline = device.activationDeadline
                                val deadlineText = if (activationDeadline != null) {
                                    // stringResource can be called inside mapIndexed because
                                    // mapIndexed is inline. The call runs in MainContent's
                                    // composition, not inside the row lambda.
                                    stringResource(
                                        R.string.device_requires_subscription_date,
                                        SubscriptionUtils.formatDateDottedPattern(activationDeadline)
                                    )
                                } else {
                                    null
                                }
                                @Composable {
                                    DeviceListItem(
                                        preset = DeviceListPreset.WillSoonRequire,
                                        isHighlighted = isSelected,
                                        hasDivider = !isLast,
                                        deviceName = device.deviceName,
                                        lastConnectedText = device.lastConnectedText,
                                        imageRes = device.deviceType.imageRes,
                                        overrideText = deadlineText,
                                        onClick = { onDeviceSelected(device) }
                                    )
                                }
                            }
                            // Unlike the other group headers, this one also gets
                            // onSubscriptionSoonInfo.
                            ListGroupHeader(
                                stringResource(R.string.devices_requiring_subscription_soon),
                                onSubscriptionSoonInfo
                            )
                            ListGroup(items, showDivider = false)
                            Spacer(modifier = Modifier.height(spacing.spacing120))
                            // The explanatory footer belongs to the soon-to-require group, so it
                            // appears only when that group has rows.
                            Text(
                                text = stringResource(R.string.devices_requiring_subscription_footer),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = spacing.spacing160),
                                color = colors.labels.secondary,
                                style = typography.paragraphS
                            )
                        }
                    }

                    // The placeholder needs both conditions: no device that needs a subscription
                    // now or soon, and errorState equal to NO_DEVICES_NEED_SUB. If either list has
                    // items, they are shown instead, even in that state.
                    if ((devicesRequiringSubscription + devicesRequiringSubscriptionSoon).isEmpty()
                        && errorState == FragmentChooseDeviceViewModel.ErrorState.NO_DEVICES_NEED_SUB
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.spacing160)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = spacing.spacing400),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // This placeholder looks like NoDeviceContent but uses different
                                // heading text. Its add button calls the same onAddDevice
                                // callback.
                                Icon(
                                    painter = painterResource(DesignSystemR.drawable.add_square_offset_bold),
                                    contentDescription = "no devices need subscription icon",
                                    modifier = Modifier
                                        .background(colors.backgroundGrouped.secondary, CircleShape)
                                        .padding(spacing.spacing160)
                                        .size(32.dp),
                                    tint = colors.brand.foreground.primary
                                )
                                Spacer(modifier = Modifier.size(spacing.spacing160))
                                Text(
                                    text = stringResource(R.string.no_device_missing_subscription),
                                    modifier = Modifier
                                        .padding(bottom = spacing.spacing120)
                                        .fillMaxWidth(),
                                    color = colors.labels.primary,
                                    textAlign = TextAlign.Center,
                                    style = typography.headerXsBold
                                )
                                Text(
                                    text = stringResource(R.string.no_device_missing_subscription_description),
                                    modifier = Modifier
                                        .padding(bottom = spacing.spacing120)
                                        .fillMaxWidth()
                                        .padding(horizontal = spacing.spacing160),
                                    color = colors.labels.secondary,
                                    textAlign = TextAlign.Center,
                                    style = typography.paragraphS
                                )
                                SolnoriaButton(
                                    SolnoriaButtonSize.SMALL,
                                    SolnoriaButtonType.PRIMARY,
                                    SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    Modifier.padding(vertical = spacing.spacing60),
                                    stringResource(R.string.add_new_device),
                                    { onAddDevice() },
                                    DesignSystemR.drawable.plus_bold,
                                    shape = SolnoriaButtonShape.PILL
                                )
                            }
                        }
                    }

                    // Active devices use the Disabled preset with no onClick and no isHighlighted.
                    // They can never be selected or show a check mark, even if selectedDevice
                    // equals one of them.
                    if (activeDevices.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.spacing160)
                        ) {
                            val items = activeDevices.mapIndexed { index, device ->
                                val isLast = index == activeDevices.size - 1
                                @Composable {
                                    DeviceListItem(
                                        preset = DeviceListPreset.Disabled,
                                        hasDivider = !isLast,
                                        deviceName = device.deviceName,
                                        lastConnectedText = device.lastConnectedText,
                                        imageRes = device.deviceType.imageRes
                                    )
                                }
                            }
                            ListGroupHeader(stringResource(R.string.active_subscriptions_header))
                            ListGroup(items, showDivider = false)
                        }
                    }

                    // Fixed gap between the device groups and the add-device section below.
                    Spacer(modifier = Modifier.height(spacing.spacing240))

                    // The add-device menu row is left out for NO_DEVICES_NEED_SUB, when the
                    // placeholder above may offer its own add button. In every other state that
                    // reaches this body, this row is how a new device is added.
                    if (errorState != FragmentChooseDeviceViewModel.ErrorState.NO_DEVICES_NEED_SUB) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.spacing160)
                        ) {
                            // ListGroup is given one item, so the add row gets the same grouped
                            // styling as the device lists. The transparent background lets the
                            // group's own background show through.
                            ListGroup(
                                listOf(
                                    @Composable {
                                        MenuItem(
                                            stringResource(R.string.add_new_device),
                                            rightIcon = DesignSystemR.drawable.caret_right_bold,
                                            rightIconColor = DesignSystemTheme.colors.labels.secondary,
                                            onClick = { onAddDevice() },
                                            backgroundColor = Color.Transparent
                                        )
                                    }
                                )
                            )
                            Spacer(modifier = Modifier.height(spacing.spacing120))
                            // This description sits outside the ListGroup, so it reads as a
                            // caption under the add row.
                            Text(
                                text = stringResource(R.string.add_new_device_description),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = spacing.spacing160),
                                color = colors.labels.secondary,
                                style = typography.paragraphS
                            )
                            Spacer(modifier = Modifier.height(spacing.spacing240))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Body for NO_DEVICES_AT_ALL. It builds its own scaffold with the same back handler. MainContent
 * hides the Get Started bar in this state, so the only action offered here is adding a device.
 */
@Composable
private fun NoDeviceContent(onAddDevice: () -> Unit, onBack: () -> Unit) {
    SolnoriaScaffold(
        "",
        DesignSystemTheme.colors.backgroundGrouped.primary,
        DesignSystemTheme.colors.backgroundGrouped.primary,
        true,
        onBack
    ) { paddingValues ->
        val colors = DesignSystemTheme.colors
        val spacing = DesignSystemTheme.spacing
        val typography = DesignSystemTheme.typography

        // This column does not scroll, unlike the list body in MainContent.
        Column(modifier = Modifier.padding(paddingValues)) {
            Text(
                text = stringResource(R.string.select_device),
                modifier = Modifier.fillMaxWidth(),
                color = colors.labels.primary,
                textAlign = TextAlign.Center,
                style = typography.headerSBold
            )
            Spacer(modifier = Modifier.height(spacing.spacing240))
            // The padding is applied on all four sides, which indents the empty-state block from
            // the screen edges and from the title.
            Column(
                modifier = Modifier.padding(spacing.spacing400),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content description is a fixed English string, not a string resource.
                Icon(
                    painter = painterResource(DesignSystemR.drawable.add_square_offset_bold),
                    contentDescription = "no subscriptions icon",
                    modifier = Modifier
                        .background(colors.backgroundGrouped.secondary, CircleShape)
                        .padding(spacing.spacing160)
                        .size(32.dp),
                    tint = colors.brand.foreground.primary
                )
                Spacer(modifier = Modifier.size(spacing.spacing160))
                Text(
                    text = stringResource(R.string.no_devices_connected),
                    modifier = Modifier
                        .padding(bottom = spacing.spacing120)
                        .fillMaxWidth(),
                    color = colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = typography.headerXsBold
                )
                // The description resource is the same one used in MainContent's
                // NO_DEVICES_NEED_SUB placeholder. Only the heading text differs.
                Text(
                    text = stringResource(R.string.no_device_missing_subscription_description),
                    modifier = Modifier
                        .padding(bottom = spacing.spacing120)
                        .fillMaxWidth(),
                    color = colors.labels.secondary,
                    textAlign = TextAlign.Center,
                    style = typography.paragraphS
                )
                // onAddDevice is passed directly here. The placeholder in MainContent wraps the
                // same callback in a lambda instead.
                SolnoriaButton(
                    SolnoriaButtonSize.SMALL,
                    SolnoriaButtonType.PRIMARY,
                    SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    Modifier.padding(vertical = spacing.spacing60),
                    stringResource(R.string.add_new_device),
                    onAddDevice,
                    DesignSystemR.drawable.plus_bold,
                    shape = SolnoriaButtonShape.PILL
                )
            }
        }
    }
}

/**
 * Body for NETWORK_ERROR. It centres a warning icon, a title, a description and a retry button
 * across the whole available area. The button only calls onRetry, and the caller must then update
 * isLoading and errorState for the screen to change.
 */
@Composable
private fun UnknownErrorContent(onBack: () -> Unit, onRetry: () -> Unit) {
    SolnoriaScaffold(
        "",
        DesignSystemTheme.colors.backgroundGrouped.primary,
        DesignSystemTheme.colors.backgroundGrouped.primary,
        true,
        onBack
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The theme is read inside the centred column, since nothing outside it needs these
            // values.
            val colors = DesignSystemTheme.colors
            val spacing = DesignSystemTheme.spacing
            val typography = DesignSystemTheme.typography

            Icon(
                painter = painterResource(DesignSystemR.drawable.warning_bold),
                contentDescription = "error icon",
                modifier = Modifier
                    .background(colors.backgroundGrouped.secondary, CircleShape)
                    .padding(spacing.spacing160)
                    .size(32.dp),
                tint = colors.status.danger.foreground.primary
            )
            Spacer(modifier = Modifier.size(spacing.spacing240))
            Text(
                text = stringResource(R.string.error_toast_unknown_error_title),
                modifier = Modifier
                    .padding(bottom = spacing.spacing120)
                    .fillMaxWidth(),
                color = colors.labels.primary,
                textAlign = TextAlign.Center,
                style = typography.headerXsBold
            )
            Text(
                text = stringResource(R.string.error_toast_unknown_error_description),
                modifier = Modifier
                    .padding(bottom = spacing.spacing120)
                    .fillMaxWidth()
                    .padding(horizontal = spacing.spacing400),
                color = colors.labels.secondary,
                textAlign = TextAlign.Center,
                style = typography.paragraphS
            )
            // The retry button's icon and label come from design-system and app resources. Its
            // click goes straight to onRetry, with no local state change.
            SolnoriaButton(
                SolnoriaButtonSize.SMALL,
                SolnoriaButtonType.PRIMARY,
                SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                Modifier.padding(vertical = spacing.spacing60),
                stringResource(R.string.update),
                onRetry,
                DesignSystemR.drawable.arrows_counter_clockwise_bold,
                shape = SolnoriaButtonShape.PILL
            )
        }
    }
}

/**
 * Builds a prepaid-period label from whole months and days and skips any part that is zero or
 * negative. Example: 2 months and 0 days gives only the plural months text; 1 month and 10 days
 * gives the months text and the days text joined by one space. With 0 and 0, the period is empty
 * and no badge is drawn.
 */
@Composable
private fun VoucherPrepaidBadge(information: PostponedBillingStartInformation) {
    val units = buildList {
        if (information.durationMonths > 0) {
            // The month count is passed twice: once to choose the plural form, and once as the
            // format argument printed in the text.
            add(pluralStringResource(R.plurals.period_months_prepaid, information.durationMonths, information.durationMonths))
        }
        if (information.durationDays > 0) {
            add(stringResource(R.string.period_days_prepaid, information.durationDays))
        }
    }
    // Joining with a space works for 0, 1 or 2 parts, with no leading or trailing separator.
    val period = units.joinToString(" ")
    // This check means a voucher with no positive duration draws nothing, so the row spacing above
    // it is the only thing to check in that case.
    if (period.isNotEmpty()) {
        SolnoriaLabel(
            size = SolnoriaLabelSize.Small,
            text = stringResource(R.string.prepaid_device_list_retail, period),
            style = SolnoriaLabelStyle.Rectangle,
            colorStyle = SolnoriaLabelColorStyle.Brand,
        )
    }
}

/**
 * Maps each DeviceType to the drawable shown in a device row. The when has no else branch, so any
 * new DeviceType value stops compilation here until it is given an image. Unknown and the Dfu
 * variants use a generic question-mark icon from the design system.
 */
private val DeviceType.imageRes: Int
    get() = when (this) {
        DeviceType.SolnoriaOne -> R.drawable.solnoria_one_image
        DeviceType.SolnoriaDrive -> R.drawable.solnoria_drive_image
        DeviceType.SolnoriaTitan -> R.drawable.solnoria_drive_mini_image
        DeviceType.SolnoriaEvija -> R.drawable.solnoria_drive_pro_image
        DeviceType.SolnoriaOnePlus -> R.drawable.solnoria_one_plus_image
        DeviceType.SolnoriaMc -> R.drawable.solnoria_mc_image
        DeviceType.SolnoriaSpider -> R.drawable.solnoria_connect_image
        DeviceType.SolnoriaLucid -> R.drawable.solnoria_t_image
        DeviceType.Unknown,
        DeviceType.SolnoriaDriveDfu,
        DeviceType.SolnoriaTitanDfu,
        DeviceType.SolnoriaEvijaDfu,
        DeviceType.SolnoriaOnePlusDfu,
        DeviceType.SolnoriaSpiderDfu -> DesignSystemR.drawable.question_bold
    }
