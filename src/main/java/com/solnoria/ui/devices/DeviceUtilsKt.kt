/*
 * Builds display values for device rows: a MAC address label, and an icon colour and drawable
 * chosen from a peripheral's state and device type. getDeviceIconForPeripheral reads both values
 * from the view model and passes them to getDeviceIconResourceByDeviceType. In both the colour and
 * the icon mappings, a Connected state with activated = false is matched before any other case. So
 * the lock icon and warning colour take priority over the icon for the device type.
 */
package com.solnoria.ui.devices

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.design_system.theme.DesignSystemTheme
import java.util.Locale

/**
 * Joins the localized mac_address label and the raw address as "<label>: <address>", so "AA:BB"
 * becomes "<label>: AA:BB". Locale.ENGLISH keeps the output of String.format the same whatever the
 * device locale.
 */
fun formatMacAddress(macAddress: String, context: Context): String {
    val macAddressSuffix = String.format(
        Locale.ENGLISH,
        "%s: %s",
        context.getString(R.string.mac_address),
        macAddress
    )
    return "$macAddressSuffix"
}

@Composable
fun getDeviceIconColorForPeripheral(state: PeripheralState): Color {
    // Branches are tried from top to bottom, so Connecting and Verifying always get black here.
    // The last branch therefore only colours any other Connected value, UpdateRequired and
    // Unsupported with the success colour.
    return when (state) {
        PeripheralState.Connecting, PeripheralState.Verifying ->  DesignSystemTheme.colors.core.neutral.black

        // This is an equality match, not a type check. Only a value equal to Connected(activated =
        // false) lands here, and every other Connected value falls through to the is check below.
        PeripheralState.Connected(activated = false) ->  DesignSystemTheme.colors.status.warning.background.primary

        PeripheralState.Disconnected -> DesignSystemTheme.colors.grays.gray

        PeripheralState.Locked -> DesignSystemTheme.colors.status.warning.background.primary

        is PeripheralState.Connected,
        PeripheralState.Connecting,
        PeripheralState.UpdateRequired,
        PeripheralState.Unsupported,
        PeripheralState.Verifying -> DesignSystemTheme.colors.status.success.background.primary
    }
}

/**
 * Has no logic of its own: it forwards the view model's current state and device type, so the
 * result follows whatever those hold at call time.
 */
fun getDeviceIconForPeripheral(peripheral: SolnoriaPeripheralViewModel): Int {
    return getDeviceIconResourceByDeviceType(peripheral.peripheralState, peripheral.deviceType)
}

fun getDeviceIconResourceByDeviceType(state: PeripheralState, deviceType: DeviceType): Int {
    // A Connected state with activated = false gets the lock icon whatever the device type.
    // It also gets the warning colour above.
    if (state == PeripheralState.Connected(activated = false)) return com.solnoria.design_system.R.drawable.lock_bold

    // The when covers every DeviceType with no else branch, so it has to be updated whenever a
    // type is added. Each Dfu variant shares the icon of its base type.
    return when (deviceType) {
        DeviceType.SolnoriaTitan, DeviceType.SolnoriaTitanDfu -> {
            com.solnoria.design_system.R.drawable.drive_mini_icon
        }

        DeviceType.SolnoriaDrive, DeviceType.SolnoriaDriveDfu -> {
            com.solnoria.design_system.R.drawable.drive_icon
        }

        DeviceType.SolnoriaEvija, DeviceType.SolnoriaEvijaDfu -> {
            com.solnoria.design_system.R.drawable.drive_pro_icon
        }

        DeviceType.SolnoriaLucid -> {
            com.solnoria.design_system.R.drawable.lucid_icon
        }

        DeviceType.SolnoriaMc -> {
            com.solnoria.design_system.R.drawable.mc_icon
        }

        DeviceType.SolnoriaOne -> {
            com.solnoria.design_system.R.drawable.one_icon
        }

        DeviceType.SolnoriaOnePlus, DeviceType.SolnoriaOnePlusDfu -> {
            com.solnoria.design_system.R.drawable.one_plus_icon
        }

        DeviceType.SolnoriaSpider, DeviceType.SolnoriaSpiderDfu -> {
            com.solnoria.design_system.R.drawable.connect_icon
        }

        // Unknown falls back to the app's own drawable, not to one from the design-system
        // resources.
        DeviceType.Unknown -> {
            R.drawable.ic_black_screen
        }
    }
}
