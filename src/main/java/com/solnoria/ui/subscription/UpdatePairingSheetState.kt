package com.solnoria.ui.subscription

import androidx.compose.runtime.State

/**
 * Transitions pairing-sheet state based on permission/Bluetooth state.
 * No-op when the sheet isn't visible. Sets NO_BLUETOOTH_PERMISSION or
 * BLUETOOTH_DISABLED when the prerequisites aren't met; otherwise flips
 * to LOADING and starts scanning if not already in NORMAL/LOADING.
 */
internal fun FragmentChooseDevice.updatePairingSheetState(
    hasBluetoothPermission: State<Boolean?>,
    bluetoothEnabled: State<Boolean?>,
) {
    if (!showPairingSheet) return
    // Permission is checked before the Bluetooth state, so a missing permission is reported even
    // while Bluetooth is off.
    when {
        hasBluetoothPermission.value != true -> {
            pairingSheetState = PairDeviceSheetState.NO_BLUETOOTH_PERMISSION
        }
        bluetoothEnabled.value != true -> {
            pairingSheetState = PairDeviceSheetState.BLUETOOTH_DISABLED
        }
        // NORMAL or LOADING means a scan is already running or finished, so repeated calls do not
        // restart scanning.
        pairingSheetState != PairDeviceSheetState.NORMAL &&
            pairingSheetState != PairDeviceSheetState.LOADING -> {
            pairingSheetState = PairDeviceSheetState.LOADING
            startScanning()
        }
    }
}
