package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.Logger

class SolnoriaOne : SolnoriaOriginalBase {
    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger
    ) : super(context, solnoriaPeripheralInformation, logger)

    /**
     * Built from a scan result, this fixes the device type to SolnoriaOne, which gives the model
     * number prefix "0001" once the serial is read.
     */
    constructor(
        context: Context,
        device: BluetoothDevice,
        rssi: Int,
        scanRecordBytes: ByteArray,
        logger: Logger
    ) : super(context, device, rssi, scanRecordBytes, DeviceType.SolnoriaOne, logger)
}
