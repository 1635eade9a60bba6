/*
 * Declares a characteristic with a fixed UUID, built directly from a possibly null GATT and
 * platform service rather than a SolnoriaService; it adds no decoding beyond the base class.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger

class MinVoltageCharacteristic(context: Context, logger: Logger, gatt: BluetoothGatt?, service: BluetoothGattService?) : SolnoriaCharacteristic(context, logger, "27831574-33EE-9B9C-124D-109D6B0C0A91", gatt, service, 2) {

    companion object {
        private val TAG = "SolnoriaAppMinVoltageCharacteristic"
    }
}
