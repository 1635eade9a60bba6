package unnamed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger

/**
 * The admin service's object-transfer command characteristic: the command bytes its callers set
 * as the pending value are written as they are.
 */
class ObjectTransferCommandCharacteristic(
    context: Context,
    logger: Logger,
    uuidString: String,
    bluetoothGatt: BluetoothGatt?,
    bluetoothGattService: BluetoothGattService?,
    byteArraySize: Int
) : SolnoriaCharacteristic(context, logger, uuidString, bluetoothGatt, bluetoothGattService, byteArraySize)
