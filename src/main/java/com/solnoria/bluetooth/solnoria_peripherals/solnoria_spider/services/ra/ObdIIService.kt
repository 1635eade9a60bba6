/*
 * Wraps the Spider's OBD-II GATT service, which the base service finds by the fixed UUID string,
 * together with its single characteristic. That characteristic is built with this service and the
 * car diagnostic handler.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.characteristics.ObdIICharacteristic
import com.solnoria.data.CarDiagnosticHandler
import com.solnoria.logging.Logger

/**
 * Spider OBD-II service
 *
 */
class ObdIIService(
    context: Context,
    logger: Logger,
    bluetoothGatt: BluetoothGatt,
    carDiagnosticHandler: CarDiagnosticHandler
) :
    SolnoriaService(context, logger, "278315A0-33EE-9B9C-124D-109D6B0C0A91", bluetoothGatt) {
    val obdIICharacteristic = ObdIICharacteristic(context, logger, this, carDiagnosticHandler)

    override val isInitializedCorrectly: Boolean get() {
        // Both must hold: the service must be found on the device and its characteristic must be
        // available.
        return isServiceAvailable && obdIICharacteristic.isCharacteristicAvailable
    }

    companion object

}
