/*
 * Turns admin commands into little-endian byte arrays and stores them as this characteristic's
 * pending value. set writes a 16-bit command code. setDebug packs the command code into the low 16
 * bits of a 32-bit word and a bitmask of debug flags into the high 16 bits. CommandReturnCode maps
 * numeric replies to readable text, and from looks up a reply code.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger
import java.nio.ByteBuffer

class CommandCharacteristic(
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
        4
    ) {

    fun set(command: Command) {
        // ByteBuffer writes big-endian, so reversing the array gives little-endian order;
        // READ_LOG_ITEM (1) becomes 01 00.
        val array = ByteBuffer.allocate(2).putShort(command.value).array()
        pendingCharacteristicByteArray = array.reversedArray()
    }

    fun setDebug(command: Command, debugParameters: List<DebugParameters>) {
        var enables :Int = 0
        debugParameters.forEach{
            // Each parameter sets the bit at its own value, so an empty list gives 0 and
            // duplicates set the same bit; DisplayAlsValue and DisplaySpeed give 0b10010 = 0x12.
            enables = enables or (1 shl it.value.toInt())
        }
        // SET_DEBUG_PARAMETERS with mask 0x12 gives 0x00120003, sent after reversal as 03 00 12
        // 00.
        val param = command.value.toInt() or (enables shl 16)
        val array = ByteBuffer.allocate(4).putInt(param).array()
        pendingCharacteristicByteArray = array.reversedArray()
    }

    enum class CommandReturnCode(val value: Short){
        SUCCESS(0),
        ACCESS_DENIED(1),
        INVALID_COMMAND(2),
        INVALID_LENGTH(3),
        INVALID_PARAM(4),
        INVALID_STATE(5);
        override fun toString(): String {
            return when (this){
                SUCCESS -> "Success"
                ACCESS_DENIED -> "Access denied"
                INVALID_COMMAND -> "Invalid command"
                INVALID_LENGTH -> "Invalid length"
                INVALID_PARAM -> "Invalid parameter"
                INVALID_STATE -> "Invalid state[NO LOGS]"
            }
        }
        companion object {
            fun from(value: Short): CommandReturnCode? {
                // Returns null for any code that matches no entry.
                return CommandReturnCode.entries.firstOrNull { it.value == value }
            }

        }
    }

    enum class Command(val value: Short) {
        RESET(0),
        READ_LOG_ITEM(1),
        SET_TESTMODE(2),
        SET_DEBUG_PARAMETERS(3)

    }

    enum class DebugParameters(val value: Short){
        DisplayBatterylevel(0),
        DisplayAlsValue(1),
        DisplayLightmode(2),
        DisplayInitials(3),
        DisplaySpeed(4)
    }

    companion object {
        private const val CHARACTERISTIC_UUID: String = "27831591-33EE-9B9C-124D-109D6B0C0A91"
    }
}
