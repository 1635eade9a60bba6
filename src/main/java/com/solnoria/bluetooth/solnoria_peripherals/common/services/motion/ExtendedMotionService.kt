/*
 * Extends the motion service with three accelerometer characteristics and a decoder for two signed
 * 16-bit little-endian values. The service counts as initialized only when the service itself, the
 * inherited motion-state characteristic and all three accelerometer characteristics report
 * available.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.motion

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.AccelerometerXCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.AccelerometerYCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.AccelerometerZCharacteristic
import com.solnoria.logging.Logger

class ExtendedMotionService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt) :
    MotionService(context, logger, bluetoothGatt) {

    /**
     * Each accelerometer characteristic is created eagerly with 4 as its size argument, matching
     * the four bytes convertBytesToDoubles reads.
     */
    val accelerometerXCharacteristic =
        AccelerometerXCharacteristic(context, logger, this, 4)
    val accelerometerYCharacteristic =
        AccelerometerYCharacteristic(context, logger, this, 4)
    val accelerometerZCharacteristic =
        AccelerometerZCharacteristic(context, logger, this, 4)

    // [X, Y] -> [Pair<Double, Double>]
    fun convertBytesToDoubles(data: ByteArray): Pair<Double, Double> {
        // data must hold at least four bytes or sliceArray throws IndexOutOfBoundsException; bytes
        // past index 3 are ignored.
        val (xBytes, yBytes) = data.sliceArray(0..1) to data.sliceArray(2..3)
        // Example: bytes 0x10, 0x01 give (0x01 shl 8) or 0x10 = 272.0. Only the low byte is masked,
        // so the high byte keeps its sign: 0x00, 0xFF gives -256.0.
        val x = ((xBytes[1].toInt() shl 8) or (xBytes[0].toInt() and 0xFF)).toDouble()
        // Same decoding as x on bytes 2 and 3, so 0xFE, 0xFF gives -2.0.
        val y = ((yBytes[1].toInt() shl 8) or (yBytes[0].toInt() and 0xFF)).toDouble()
        return Pair(x, y)
    }

    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable && motionStateCharacteristic.isCharacteristicAvailable
                && accelerometerXCharacteristic.isCharacteristicAvailable
                && accelerometerYCharacteristic.isCharacteristicAvailable
                && accelerometerZCharacteristic.isCharacteristicAvailable
    }

    enum class AccelerometerType {
        X,
        Y,
        Z
    }
}
