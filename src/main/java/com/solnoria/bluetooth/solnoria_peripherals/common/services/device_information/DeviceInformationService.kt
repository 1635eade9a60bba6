/*
 * Groups four device information characteristics under the standard Device Information Service
 * UUID and decides when that service counts as usable. Each characteristic is built with this
 * service as its parent. Readiness is not stored: it is worked out from the availability flags in
 * the base class each time it is read.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics.BootLoaderCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics.FirmwareRevisionCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics.ModelNumberCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics.SerialNumberCharacteristic
import com.solnoria.logging.Logger

class DeviceInformationService(
    context: Context,
    logger: Logger,
    bluetoothGatt: BluetoothGatt
) : SolnoriaService(
    context,
    logger,
    "0000180A-0000-1000-8000-00805F9B34FB",
    bluetoothGatt
) {
    /**
     * Fields are built in declaration order, and each receives this service instance.
     */
    val firmwareRevisionCharacteristic = FirmwareRevisionCharacteristic(
        context, logger, this
    )
    val serialNumberCharacteristic = SerialNumberCharacteristic(
        context, logger, this
    )
    val modelNumberCharacteristic = ModelNumberCharacteristic(
        context, logger, this
    )
    val bootLoaderCharacteristic = BootLoaderCharacteristic(
        context, logger, this
    )

    override val isInitializedCorrectly: Boolean get() {
        // Only the firmware revision and serial number characteristics are required, so a missing
        // model number or boot loader characteristic still leaves the service initialized.
        return isServiceAvailable && firmwareRevisionCharacteristic.isCharacteristicAvailable && serialNumberCharacteristic.isCharacteristicAvailable
    }
}
