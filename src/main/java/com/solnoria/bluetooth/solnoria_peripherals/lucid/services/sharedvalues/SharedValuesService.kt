/*
 * Binds one GATT service, found by a fixed UUID string, to its single shared-values
 * characteristic. The service counts as correctly initialized only when both the service and that
 * characteristic are available.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.characteristic.SharedValuesCharacteristic
import com.solnoria.logging.Logger

class SharedValuesService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt) :
    SolnoriaService(context, logger, SERVICE_ID, bluetoothGatt) {

    /**
     * Built with this service as its owner and exposed so callers can write brightness and volume.
     */
    val sharedValuesCharacteristic = SharedValuesCharacteristic(context, logger, this)

    override val isInitializedCorrectly: Boolean get() = isServiceAvailable && sharedValuesCharacteristic.isCharacteristicAvailable

    companion object {
        private const val SERVICE_ID = "278315B0-33EE-9B9C-124D-109D6B0C0A91"
    }
}
