package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.Logger

/**
 * Built from a scan result, this fixes the device type to SolnoriaMc, which gives the model number
 * prefix "0003" once the serial is read.
 */
class SolnoriaMc : SolnoriaOriginalBase {
    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger
    ) : super(context, solnoriaPeripheralInformation, logger)

    constructor(
        context: Context,
        device: BluetoothDevice,
        rssi: Int,
        scanRecordBytes: ByteArray,
        logger: Logger
    ) : super(context, device, rssi, scanRecordBytes, DeviceType.SolnoriaMc, logger)
}
