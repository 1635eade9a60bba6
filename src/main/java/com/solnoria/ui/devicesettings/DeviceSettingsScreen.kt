/*
 * Renders a stateless settings page for one paired device. Every value comes in as a parameter and
 * every user change goes out through a callback, so the caller owns all state and redraws the
 * screen with new values. Inside one vertically scrolling column it stacks separate list groups:
 * an unlock entry only when activation is known to be missing, then the adjustable settings whose
 * display flags are set, then the reported information rows, and last the forget action.
 * DeviceSettingSlider keeps its own position while the user drags and reports the value only on
 * release.
 */
package com.solnoria.ui.devicesettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.Slider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

/**
 * The settings of one paired device: activation, name, volume, brightness, double tap, the
 * device's information and forgetting it. Every value comes in as a parameter and every change
 * goes out through a callback; settings the device does not support are not shown.
 */
@Composable
fun DeviceSettingsScreen(
    peripheralIsNotActivated: Boolean?,
    onActivateClick: () -> Unit,
    onBackClick: () -> Unit,
    name: String,
    onNameClick: () -> Unit,
    displayVolumeSetting: Boolean,
    minVolumeLevel: Int,
    maxVolumeLevel: Int,
    volumeLevel: Int,
    onVolumeLevelChanged: (Int) -> Unit,
    displayBrightnessSetting: Boolean,
    minBrightnessStep: Int,
    maxBrightnessStep: Int,
    brightnessStep: Int,
    onBrightnessStepChanged: (Int) -> Unit,
    displayDoubleTapSetting: Boolean,
    doubleTapEnabled: Boolean,
    onDoubleTapToggled: (Boolean) -> Unit,
    model: String?,
    modelNumber: String?,
    serialNumber: String?,
    firmwareVersion: String?,
    batteryPercentage: Int?,
    batteryLevel: String?,
    lastConnectionDate: String?,
    lastDataUploadDate: String?,
    onForgetDeviceClick: () -> Unit,
    showDfuButton: Boolean,
    onForceDfuToggled: (Boolean) -> Unit,
    logger: Logger,
    preferences: Preferences,
) {
    DesignSystemTheme {
        SolnoriaScaffold(
            title = name,
            showBackButton = true,
            onBackClick = onBackClick,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize(),
                ) {
                    // The flag is nullable. Null is treated like false, so the unlock entry
                    // appears only when the value is explicitly true.
                    if (peripheralIsNotActivated == true) {
                        ListGroup(listOf { MenuItem(title = stringResource(R.string.unlock_device), onClick = onActivateClick) })
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                    }
                    // The name row is always first. The optional rows below are appended in a
                    // fixed order (volume, brightness, double tap, force DFU), and ListGroup shows
                    // them in that order.
                    val settings = mutableListOf<@Composable () -> Unit>(
                        { MenuItem(title = stringResource(R.string.name), trailingText = name, onClick = onNameClick) },
                    )
                    if (displayVolumeSetting) {
                        settings.add {
                            DeviceSettingSlider(stringResource(R.string.device_settings_volume), minVolumeLevel, maxVolumeLevel, volumeLevel, onVolumeLevelChanged)
                        }
                    }
                    if (displayBrightnessSetting) {
                        settings.add {
                            DeviceSettingSlider(stringResource(R.string.device_settings_brightness), minBrightnessStep, maxBrightnessStep, brightnessStep, onBrightnessStepChanged)
                        }
                    }
                    if (displayDoubleTapSetting) {
                        settings.add {
                            MenuItem(
                                title = stringResource(R.string.device_settings_double_tap),
                                showToggle = true,
                                isChecked = doubleTapEnabled,
                                onCheckedChange = onDoubleTapToggled,
                            )
                        }
                    }
                    // This toggle is always drawn checked, whatever state it has; taps are only
                    // forwarded to onForceDfuToggled.
                    if (showDfuButton) {
                        settings.add {
                            MenuItem(
                                title = stringResource(R.string.device_settings_force_dfu),
                                showToggle = true,
                                isChecked = true,
                                onCheckedChange = onForceDfuToggled,
                            )
                        }
                    }
                    ListGroup(settings)
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))

                    // Only the values the device has reported are listed.
                    val information = listOf(
                        R.string.device_settings_model to model,
                        R.string.device_settings_model_number to modelNumber,
                        R.string.serial_number to serialNumber,
                        R.string.device_settings_firmware_version to firmwareVersion,
                        R.string.device_settings_battery to (batteryPercentage?.let { "$it %" } ?: batteryLevel),
                        R.string.device_settings_last_connection to lastConnectionDate,
                        R.string.device_settings_last_data_upload to lastDataUploadDate,
                    ).filter { it.second != null }
                        .map { (title, value) -> @Composable { MenuItem(title = stringResource(title), trailingText = value) } }
                    // The battery row prefers the percentage, so 80 becomes "80 %", and falls back
                    // to batteryLevel. The row is dropped only when both are null. If every value
                    // is null, the whole group and its spacer are skipped, so no empty card is
                    // drawn.
                    if (information.isNotEmpty()) {
                        ListGroup(information)
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                    }
                    // The forget action always sits in its own group at the bottom. The larger
                    // spacer after it leaves extra room at the end of the scroll.
                    ListGroup(listOf { MenuItem(title = stringResource(R.string.title_remove_device), onClick = onForgetDeviceClick) })
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing480))
                }
            }
        }
    }
}

/**
 * The value is reported once, when the user lets go of the slider.
 */
@Composable
private fun DeviceSettingSlider(title: String, min: Int, max: Int, initialValue: Int, onChanged: (Int) -> Unit) {
    // The value is remembered with initialValue as its key. The local value survives
    // recompositions during a drag, but it is reset whenever the caller passes a new initial
    // value, for example after it has applied onChanged.
    var value by remember(initialValue) { mutableIntStateOf(initialValue) }
    // The slider works on floats and positions are truncated with toInt. steps counts only the
    // stops between the two ends, so min 0 and max 10 give 9 inner stops and eleven reachable
    // integers. If max is below min, the range collapses to min..min and steps is clamped to 0.
    // onChanged fires only from onValueChangeFinished, with the last truncated value.
    Slider(
        value = value.toFloat(),
        onValueChange = { value = it.toInt() },
        onValueChangeFinished = { onChanged(value) },
        valueRange = min.toFloat()..max.coerceAtLeast(min).toFloat(),
        steps = (max - min - 1).coerceAtLeast(0),
        centerLabel = "$title: $value",
    )
}
