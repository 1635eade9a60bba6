/*
 * Encodes brightness and sound-volume settings into little-endian byte packets for one
 * characteristic. setBrightness and setVolume each wrap a single value and pass it to
 * writeSharedValues. That method splits a list into packets of up to five entries and stores each
 * packet as pendingCharacteristicByteArray. It then calls the optional ready callback. Each packet
 * replaces the previous pending array, so with no callback set only the last packet stays pending.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.characteristic

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SharedValuesCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, CHARACTERISTIC_ID, solnoriaService, 20) {

    /**
     * Called once per packet, right after that packet's bytes are stored; when null, packets are
     * only stored.
     */
    private var onPendingCharacteristicReady: (() -> Unit)? = null

    data class SharedValue(
        val type: Type,
        val value: Int
    ) {
        /**
         * code is the on-wire type id, written as a 16-bit value ahead of each setting.
         */
        enum class Type(val code: Int) {
            Brightness(0),
            SoundVolume(1);

            companion object
        }
    }

    fun setBrightness(level: Int) {
        val list = listOf(SharedValue(SharedValue.Type.Brightness, level))
        writeSharedValues(list)
    }

    fun setOnPendingCharacteristicReady(onPendingCharacteristicReady: (() -> Unit)?) {
        this.onPendingCharacteristicReady = onPendingCharacteristicReady
    }

    fun setVolume(level: Int) {
        val list = listOf(SharedValue(SharedValue.Type.SoundVolume, level))
        writeSharedValues(list)
    }

    fun writeSharedValues(values: List<SharedValue>) {
        // At most five values (4 bytes each) per write
        val packets = values.chunked(5)
        for (packet in packets) {
            // Each entry takes 4 bytes, so 7 values give chunks of 5 and 2, with buffers of 20 and
            // 8 bytes.
            val byteBuffer = ByteBuffer.allocate(packet.size * 4).order(ByteOrder.LITTLE_ENDIAN)
            for (value in packet) {
                byteBuffer.putShort(value.type.code.toShort())
                // toShort keeps only the low 16 bits, so a level of 70000 is written as 4464.
                byteBuffer.putShort(value.value.toShort())
            }
            pendingCharacteristicByteArray = byteBuffer.array()
            onPendingCharacteristicReady?.invoke()
        }
    }

    companion object {
        private const val CHARACTERISTIC_ID = "278315B1-33EE-9B9C-124D-109D6B0C0A91"
    }
}
