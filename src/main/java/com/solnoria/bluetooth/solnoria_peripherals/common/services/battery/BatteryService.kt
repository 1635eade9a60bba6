/*
 * Wraps a GATT service with a fixed UUID and builds its voltage characteristic from the gatt and
 * the platform service exposed by the base class. The service counts as initialized only when both
 * the service and that characteristic are available.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.battery

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics.VoltageCharacteristic
import com.solnoria.logging.Logger

open class BatteryService(context: Context, logger: Logger, gatt: BluetoothGatt) : SolnoriaService(context, logger, "27831570-33EE-9B9C-124D-109D6B0C0A91", gatt) {

    /**
     * Built after the superclass constructor has run, so the inherited bluetoothGattService is
     * already set here.
     */
    val voltageCharacteristic = VoltageCharacteristic(context, logger, gatt, bluetoothGattService)

    override val isInitializedCorrectly: Boolean get() = isServiceAvailable && voltageCharacteristic.isCharacteristicAvailable

    companion object
}
