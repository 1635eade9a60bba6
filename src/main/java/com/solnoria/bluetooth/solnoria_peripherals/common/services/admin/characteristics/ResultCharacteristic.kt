/*
 * Decodes retained log records, as raw byte arrays, into typed items that can print themselves. A
 * record has an 8-byte header holding an index and a type code. A RetainedLogItem dispatches on
 * that type to a one-byte reset reason or to one of three payload classes, which are handed the
 * bytes after the header. Each multi-byte field is read by reversing its slice before ByteBuffer
 * reads it. Every getter returns null when the record is too short rather than throwing, so
 * truncated records still print, with "null" in the missing places. All item classes compare and
 * hash by array content.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger
import java.nio.ByteBuffer

/**
 * The nested types are static nested classes. They decode byte arrays only and never touch the
 * outer characteristic's GATT objects.
 */
class ResultCharacteristic(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt, bluetoothGattService: BluetoothGattService?) : SolnoriaCharacteristic(context, logger, "27831592-33EE-9B9C-124D-109D6B0C0A91", bluetoothGatt, bluetoothGattService, 64) {

    // Multi-byte fields in the retained log are little-endian, hence the reversal before reading.
    class RetainedLogItem(private val data: ByteArray) {
        fun getIndex(): Int? {
            // A size above 3 means at least 4 bytes exist. A shorter array yields a null index
            // instead of an index-out-of-range exception.
            if(data.size > 3) {
                // ByteBuffer reads big-endian by default. For example, bytes [5,0,0,0] reverse to
                // [0,0,0,5] and read as 5.
                return ByteBuffer.wrap(data.copyOfRange(0, 4).reversedArray()).int
            }
            return null
        }

        fun getType(): RetainedLogItemType? {
            if(data.size > 7) {
                // A type code with no enum match, such as 7, makes from() return null.
                // getDetailsText then falls through to the raw-data branch.
                return RetainedLogItemType.from(
                    ByteBuffer.wrap(data.copyOfRange(4, 8).reversedArray()).int)
            }
            return null
        }

        private fun getResetReason(): RetainedLogResetReason? {
            // The reset reason is the single byte at offset 8. Any byte outside 0..8 maps to null.
            if(getType() == RetainedLogItemType.RESET) {
                if(data.size > 8) {
                    return RetainedLogResetReason.from(data[8])
                }
            }
            return null
        }

        private fun getErrorItem(): RetainedLogErrorItem? {
            if(getType() == RetainedLogItemType.ERROR) {
                if(data.size > 8) {
                    // The payload starts right after the 8-byte header. The size check guarantees
                    // that this slice holds at least one byte.
                    return RetainedLogErrorItem(data.copyOfRange(8, data.size))
                }
            }
            return null
        }

        private fun getAssertItem(): RetainedLogAssertItem? {
            if(getType() == RetainedLogItemType.ASSERT) {
                if(data.size > 8) {
                    return RetainedLogAssertItem(data.copyOfRange(8, data.size))
                }
            }
            return null
        }

        private fun getKSysFatalItem(): RetainedLogKSysFatalItem? {
            if(getType() == RetainedLogItemType.K_SYS_FATAL) {
                // More than 22 bytes means at least 15 payload bytes. That covers the 14 fixed
                // bytes of a fatal payload plus at least one file-name byte. Anything shorter
                // prints as "null".
                if(data.size > 22) {
                    return RetainedLogKSysFatalItem(data.copyOfRange(8, data.size))
                }
            }
            return null
        }

        override fun toString(): String {
            val index = getIndex()
            val type = getType()
            return "index: $index type: $type, details: ${getDetailsText()}"
        }

        fun getDetailsText(): String {
            // Only RESET, ERROR, ASSERT and K_SYS_FATAL get decoded details. The other known types
            // and an unknown code fall to the raw dump. A helper that returns null still prints,
            // because calling toString on a null reference yields "null" in Kotlin.
            return when (getType()) {
                RetainedLogItemType.RESET -> getResetReason().toString()
                RetainedLogItemType.ERROR -> getErrorItem().toString()
                RetainedLogItemType.ASSERT -> getAssertItem().toString()
                RetainedLogItemType.K_SYS_FATAL -> getKSysFatalItem().toString()
                else -> "raw data: ${data.contentToString()}"
            }
        }

        override fun hashCode(): Int {
            // The hash uses the array content, consistent with equals. Items decoded from equal
            // bytes therefore hash alike even when they are separate instances.
            return data.contentHashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RetainedLogItem

            return data.contentEquals(other.data)
        }
    }

    enum class RetainedLogItemType(private val value: Int) {
        RESET(0),
        ERROR(1),
        ASSERT(2),
        SD_ASSERT(3),
        SD_INVALID_MEMORY_ACCESS(4),
        UNKNOWN_FAULT(5),
        K_SYS_FATAL(6);

        companion object {
            /**
             * This is a linear scan over all seven constants. Codes with no match return null, and
             * callers treat that as unknown.
             */
            fun from(findValue: Int): RetainedLogItemType? = RetainedLogItemType.values().firstOrNull { it.value == findValue }
        }

        override fun toString(): String {
            return when (this) {
                RESET -> "reset"
                ERROR -> "error"
                ASSERT -> "assert"
                SD_ASSERT -> "sdAssert"
                SD_INVALID_MEMORY_ACCESS -> "sdInvalidMemoryAccess"
                UNKNOWN_FAULT -> "unknownFault"
                K_SYS_FATAL -> "kSysFatal"
            }
        }

        fun getValue(): Int {
            return value
        }
    }

    /**
     * The values are bytes so they can be compared directly with the raw byte at offset 8 of a
     * record.
     */
    enum class RetainedLogResetReason(private val value: Byte) {
        POWER_ON(0),
        RESET_PIN(1),
        WATCH_DOG(2),
        SOFT_RESET(3),
        CPU_LOCK_UP(4),
        SYSTEM_OFF_GPIO_DETECT(5),
        SYSTEM_OFF_LPCOMP_DETEC(6),
        SYSTEM_OFF_DEBUG_INTERFACE(7),
        SYSTEM_OFF_NGF_FIELD(8);

        companion object {
            fun from(findValue: Byte): RetainedLogResetReason? = RetainedLogResetReason.values().firstOrNull { it.value == findValue }
        }

        override fun toString(): String {
            return when (this) {
                POWER_ON -> "PowerOn"
                RESET_PIN -> "ResetPin"
                WATCH_DOG -> "Watchdog"
                SOFT_RESET -> "SoftReset"
                CPU_LOCK_UP -> "CpuLockUp"
                SYSTEM_OFF_GPIO_DETECT -> "SystemOffGpioDetect"
                SYSTEM_OFF_LPCOMP_DETEC -> "SystemOffLpcompDetect"
                SYSTEM_OFF_DEBUG_INTERFACE -> "SystemOffDebugInterface"
                SYSTEM_OFF_NGF_FIELD -> "SystemOffNfcField"
            }
        }

        fun getValue(): Byte {
            return value
        }
    }

    class RetainedLogErrorItem(private val data: ByteArray) {
        /**
         * Payload layout: error code at 0..3, line number at 4..5, file name from 6 to the end.
         */
        fun getErrorCode(): Int? {
            if(data.size > 3) {
                return ByteBuffer.wrap(data.copyOfRange(0, 4).reversedArray()).int
            }
            return null
        }

        private fun getLineNumber(): UShort? {
            if(data.size > 5) {
                // The two bytes are read as a signed short and then reinterpreted as unsigned. For
                // example, [0x34,0x92] reverses to 0x9234, which is -28108 as a short and 37428
                // after toUShort.
                return ByteBuffer.wrap(data.copyOfRange(4, 6).reversedArray()).short.toUShort()
            }
            return null
        }

        fun getFileName(): String? {
            if(data.size > 6) {
                // Kotlin's String(ByteArray) decodes as UTF-8. Every byte after offset 6 becomes
                // part of the name, including any padding.
                return String(data.copyOfRange(6, data.size))
            }
            return null
        }

        override fun toString(): String {
            val errorCode = getErrorCode()
            val lineNumber = getLineNumber()
            val fileName = getFileName()
            return "error code: $errorCode, line number: $lineNumber, file name: $fileName"
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RetainedLogErrorItem

            return data.contentEquals(other.data)
        }
    }

    class RetainedLogAssertItem(private val data: ByteArray) {
        /**
         * Assert payload layout: line number at 0..1, file name from 2 to the end.
         */
        private fun getLineNumber(): UShort? {
            if(data.size > 1) {
                return ByteBuffer.wrap(data.copyOfRange(0, 2).reversedArray()).short.toUShort()
            }
            return null
        }

        fun getFileName(): String? {
            if(data.size > 2) {
                // The name needs at least three payload bytes. With exactly two, only the line
                // number is present and the name is null.
                return String(data.copyOfRange(2, data.size))
            }
            return null
        }

        override fun toString(): String {
            val lineNumber = getLineNumber()
            val fileName = getFileName()
            return "line number: $lineNumber, file name: $fileName"
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RetainedLogAssertItem

            return data.contentEquals(other.data)
        }
    }

    class RetainedLogKSysFatalItem(private val data: ByteArray) {
        /**
         * Fatal payload layout: reason at 0..3, PC at 4..7, LR at 8..11, line number at 12..13,
         * file name from 14 to the end.
         */
        fun getFatalErrorReason(): Int? {
            if(data.size > 3) {
                return ByteBuffer.wrap(data.copyOfRange(0, 4).reversedArray()).int
            }
            return null
        }

        fun getPc(): Int? {
            if(data.size > 7) {
                return ByteBuffer.wrap(data.copyOfRange(4, 8).reversedArray()).int
            }
            return null
        }

        fun getLr(): Int? {
            if(data.size > 11) {
                return ByteBuffer.wrap(data.copyOfRange(8, 12).reversedArray()).int
            }
            return null
        }

        private fun getLineNumber(): UShort? {
            if(data.size > 13) {
                return ByteBuffer.wrap(data.copyOfRange(12, 14).reversedArray()).short.toUShort()
            }
            return null
        }

        fun getFileName(): String? {
            // The outer record's check of more than 22 bytes leaves at least 15 payload bytes, so
            // this name is never null when the item is built by RetainedLogItem.
            if(data.size > 14) {
                return String(data.copyOfRange(14, data.size))
            }
            return null
        }

        override fun toString(): String {
            // The %08X format zero-pads to eight hex digits and prints negative ints as their
            // unsigned bit pattern. For example, -1 becomes 0xFFFFFFFF and 4096 becomes
            // 0x00001000.
            val pc = getPc()?.let { String.format("0x%08X", it) }
            val lr = getLr()?.let { String.format("0x%08X", it) }
            val fatalErrorReason = getFatalErrorReason()
            val lineNumber = getLineNumber()
            val fileName = getFileName()
            return "reason: $fatalErrorReason, PC: $pc, LR: $lr, line number: $lineNumber, file name: $fileName"
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass rather than using an is-check keeps equality symmetric, so only
            // objects of this exact class with the same bytes are equal.
            if (javaClass != other?.javaClass) return false

            other as RetainedLogKSysFatalItem

            return data.contentEquals(other.data)
        }
    }
}
