/*
 * Shows a modal bottom sheet that follows a firmware update process exposed as a StateFlow, from
 * initialization through progress to a success or failure result. FirmwareUpdateSheet collects the
 * state, decides whether the sheet is visible and blocks hiding while the update runs.
 * FirmwareUpdateSheetTheme maps each state to the contents of FirmwareUpdateStepView. A saveable
 * dismissedByUser flag is shared between them: the result buttons set it after hiding the sheet,
 * and it is cleared whenever a new update starts. The button handlers hide the sheet on the
 * composition's coroutine scope before setting the flag, so the sheet animates out before it
 * leaves composition.
 */
package com.solnoria.ui.devicefirmwareupdate

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import com.solnoria.R
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.DesignSystemTheme.colors
import com.solnoria.design_system.theme.designSystemDarkColorPalette
import com.solnoria.design_system.theme.designSystemLightColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FirmwareUpdateSheet(processState: StateFlow<FirmwareUpdateProcessState>) {
    // collectAsState recomposes on each emission, so isOngoing and shouldShow below are always
    // computed from the latest value.
    val state by processState.collectAsState()

    // rememberSaveable keeps the dismissal across configuration changes, so a result the user
    // already closed does not reappear after, for example, a rotation.
    var dismissedByUser by rememberSaveable { mutableStateOf(false) }

    // Initializing is compared by equality, while Ongoing is matched by type because it carries
    // percent and part counts.
    val isOngoing =
        state == FirmwareUpdateProcessState.Initializing ||
            state is FirmwareUpdateProcessState.Ongoing

    // Runs on each change of isOngoing, but only a change to true clears the flag, so a sheet
    // dismissed after one update appears again for the next one.
    LaunchedEffect(isOngoing) {
        if (isOngoing) {
            // update started again, clear dismissal state
            dismissedByUser = false
        }
    }

    // With skipPartiallyExpanded the sheet moves only between expanded and hidden, and
    // confirmValueChange can veto the move to hidden.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            // The sheet cannot be hidden while the update is running.
            confirmValueChange = { value ->
                if (value == SheetValue.Hidden) {
                    // Returning false rejects the transition, so a swipe down does not close the
                    // sheet mid-update.
                    !isOngoing
                } else {
                    true
                }
            },
        )

    // Completed covers the Success, Aborted and Error results handled below, so the result stays
    // visible until the user closes it. For example, Completed.Success with the flag false shows
    // the sheet, and pressing Continue sets the flag, which makes this false.
    val shouldShow =
        !dismissedByUser &&
            (
                state == FirmwareUpdateProcessState.Initializing ||
                    state is FirmwareUpdateProcessState.Ongoing ||
                    state is FirmwareUpdateProcessState.Completed
            )

    // Tied to this composition and passed down so the button handlers can call the suspending
    // hide().
    val scope = rememberCoroutineScope()

    // Keyed on shouldShow, so show() or hide() runs once per change of visibility rather than on
    // every recomposition.
    LaunchedEffect(shouldShow) {
        if (shouldShow) sheetState.show() else sheetState.hide()
    }

    if (shouldShow) {
        // onDismissRequest is ignored while the update runs, and back press dismisses only in a
        // Completed state. SecureOff keeps screenshots allowed on this window. The container
        // colour is taken straight from a palette because this call sits outside
        // DesignSystemTheme.
        ModalBottomSheet(
            onDismissRequest = {
                if (!isOngoing) {
                    // Setting the flag makes shouldShow false, which removes the sheet from
                    // composition.
                    dismissedByUser = true
                }
            },
            sheetState = sheetState,
            containerColor =
                (if (isSystemInDarkTheme()) designSystemDarkColorPalette() else designSystemLightColorPalette())
                    .background.elevated.primary,
            properties =
                ModalBottomSheetProperties(
                    securePolicy = SecureFlagPolicy.SecureOff,
                    shouldDismissOnBackPress = state is FirmwareUpdateProcessState.Completed,
                ),
            content = {
                FirmwareUpdateSheetTheme(scope, sheetState, dismissedByUser = { dismissedByUser = it }, state)
            },
        )
    }
}

/**
 * Wraps the content in DesignSystemTheme so the colours, spacing and typography used below resolve
 * from that theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FirmwareUpdateSheetTheme(
    scope: CoroutineScope,
    sheetState: SheetState,
    dismissedByUser: (Boolean) -> Unit,
    state: FirmwareUpdateProcessState,
) = DesignSystemTheme {
    Column(
        modifier =
            Modifier
                .background(colors.background.elevated.primary)
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing160,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Any state without a branch here renders an empty padded column.
        when (state) {
            is FirmwareUpdateProcessState.Initializing -> {
                FirmwareUpdateStepView(
                    icon = DesignSystemR.drawable.download_bold,
                    header = R.string.device_firmware_update,
                    body = R.string.device_firmware_update_text,
                    progress = 0F,
                    statusText = stringResource(R.string.initialising),
                    buttonText = null,
                    onButtonClick = {},
                )
            }

            is FirmwareUpdateProcessState.Ongoing -> {
                // Maps a 0 to 100 percent value to the 0 to 1 range the indicator expects; 45
                // becomes 0.45. No clamping is done here.
                FirmwareUpdateStepView(
                    icon = DesignSystemR.drawable.download_bold,
                    header = R.string.device_firmware_update,
                    body = R.string.device_firmware_update_text,
                    progress = state.percent / 100F,
                    statusText = stringResource(R.string.part_x_of_x, state.currentPart, state.partsTotal),
                    buttonText = null,
                    onButtonClick = {},
                )
            }

            is FirmwareUpdateProcessState.Completed.Success -> {
                // Success fills the bar, and Continue hides and closes the sheet.
                FirmwareUpdateStepView(
                    icon = DesignSystemR.drawable.download_bold,
                    header = R.string.device_firmware_done_header,
                    body = R.string.device_firmware_update_result_text,
                    progress = 1F,
                    statusText = stringResource(R.string.update_completed),
                    buttonText = R.string.continue_button,
                    onButtonClick = { dismissSheetAndClose(scope, sheetState, dismissedByUser) },
                )
            }

            is FirmwareUpdateProcessState.Completed.Aborted,
            is FirmwareUpdateProcessState.Completed.Error -> {
                // Aborted and Error share one failure view, with an empty bar and the warning tint
                // on the icon.
                FirmwareUpdateStepView(
                    icon = DesignSystemR.drawable.warning_bold,
                    iconTint = DesignSystemTheme.colors.status.warning.foreground.primary,
                    header = R.string.device_update_failed_header,
                    body = R.string.device_update_failed_text,
                    progress = 0F,
                    statusText = stringResource(R.string.failed),
                    buttonText = R.string.ok,
                    onButtonClick = { dismissSheetAndAcknowledge(scope, sheetState, dismissedByUser) },
                )
            }

            else -> {}
        }
    }
}

/**
 * Stacks the icon, header, body, progress bar, status line and optional button in a centered
 * column. Icon, header, body and button text are resource ids that are resolved here.
 */
@Composable
private fun FirmwareUpdateStepView(
    icon: Int,
    iconTint: Color = DesignSystemTheme.colors.labels.primary,
    header: Int,
    body: Int,
    progress: Float,
    statusText: String,
    buttonText: Int?,
    onButtonClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier =
                Modifier
                    .clip(CircleShape)
                    .background(DesignSystemTheme.colors.fills.primary),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription makes the icon decorative, so accessibility services read
            // only the texts.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(DesignSystemTheme.spacing.spacing160)
                        .size(DesignSystemTheme.icon.l),
                tint = iconTint,
            )
        }
        Text(
            text = stringResource(header),
            modifier =
                Modifier.padding(
                    top = DesignSystemTheme.spacing.spacing240,
                    bottom = DesignSystemTheme.spacing.spacing240,
                ),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.headerMBold,
        )
        Text(
            text = stringResource(body),
            modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing240),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphM,
        )
        // The lambda form lets the indicator read progress when it draws.
        LinearProgressIndicator(
            progress = { progress },
            modifier =
                Modifier.padding(
                    top = DesignSystemTheme.spacing.spacing40,
                    bottom = DesignSystemTheme.spacing.spacing120,
                ),
            color = colors.brand.foreground.primary,
        )
        Text(
            text = statusText,
            modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing240),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphM,
        )
        // A null buttonText means the step cannot be closed from the sheet, which holds for the
        // initializing and ongoing views.
        if (buttonText != null) {
            SolnoriaButton(
                SolnoriaButtonSize.LARGE,
                SolnoriaButtonType.SECONDARY,
                SolnoriaButtonBehavior.FULL_WIDTH,
                text = stringResource(buttonText),
                onClick = onButtonClick,
            )
        } else {
            // Keeps the layout height when no button is shown.
            Spacer(Modifier.size(width = 0.dp, height = 56.dp))
        }
    }
}

/**
 * Called from the OK button of the failure view. Its body matches dismissSheetAndClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissSheetAndAcknowledge(
    scope: CoroutineScope,
    sheetState: SheetState,
    dismissedByUser: (Boolean) -> Unit,
) {
    // hide() suspends until the animation ends, so it needs a coroutine. Setting the flag only
    // after it returns keeps the sheet in composition until it has slid out.
    scope.launch {
        sheetState.hide()
        // Mark the sheet as dismissed.
        dismissedByUser(true)
    }
}

/**
 * Called from the Continue button of the success view, with the same hide-then-flag order.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissSheetAndClose(
    scope: CoroutineScope,
    sheetState: SheetState,
    dismissedByUser: (Boolean) -> Unit,
) {
    scope.launch {
        sheetState.hide()
        // Mark the sheet as dismissed.
        dismissedByUser(true)
    }
}
