/*
 * Passes a BluetoothScanner to its disposeIfNeeded extension, wrapped as a function object that
 * takes the scanner.
 */
package com.solnoria

import com.solnoria.bluetooth.BluetoothScanner
import com.solnoria.ext.disposeIfNeeded

internal object BluetoothScannerDisposer : (BluetoothScanner) -> Unit {
    override fun invoke(bluetoothScanner: BluetoothScanner) = bluetoothScanner.disposeIfNeeded()
}
