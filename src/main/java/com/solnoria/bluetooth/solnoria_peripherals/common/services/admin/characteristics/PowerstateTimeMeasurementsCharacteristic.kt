/*
 * Decodes a block of ten little-endian 32-bit counters into a map from each enum entry's name to
 * its value as a decimal string. Each enum value gives the byte offset of its field.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PowerstateTimeMeasurementsCharacteristic(
    context: Context,
    logger: Logger,
    bluetoothGatt: BluetoothGatt,
    bluetoothGattService: BluetoothGattService?
) :
    SolnoriaCharacteristic(
        context,
        logger,
        CHARACTERISTIC_UUID,
        bluetoothGatt,
        bluetoothGattService,
        108
    ) {

    /**
     * Reads exactly the first four bytes as a little-endian int.
     */
    private fun convertByteToInt(b: ByteArray): Int{
        val buffer = ByteBuffer.wrap(b)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        return buffer.int
    }

    /**
     * The data must hold at least 40 bytes, or copyOfRange throws for the later fields; bytes 2C
     * 01 00 00 at offset 0 give AWAKE = "300".
     */
    fun decodeByteArray(data: ByteArray): MutableMap<String,String> {

        val result : MutableMap<String,String> = mutableMapOf()
        Characteristic.entries.forEach {
            result[it.name] = convertByteToInt(data.copyOfRange(it.value, it.value+4)).toString()
        }
        return result
    }

    /**
     * The offsets step by 4, so the last field ends at byte 40.
     */
    enum class Characteristic(val value: Int) {
        AWAKE(0),
        AWAKE_COUNT(4),
        LIGHT_SLEEP(8),
        LIGHT_SLEEP_COUNT(12),
        DEEP_SLEEP(16),
        DEEP_SLEEP_COUNT(20),
        POWER_STATE_CHARGING(24),
        POWER_STATE_CHARGING_COUNT(28),
        POWER_STATE_ACTIVE_SINCE_LAST_CHARGE(32),
        POWER_STATE_ACTIVE_SINCE_LAST_CHARGE_COUNT(36)
    }

    companion object {
        private const val CHARACTERISTIC_UUID: String = "27831595-33EE-9B9C-124D-109D6B0C0A91"
    }
}
