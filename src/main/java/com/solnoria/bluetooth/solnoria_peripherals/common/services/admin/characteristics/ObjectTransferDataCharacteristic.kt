/*
 * Collects the packets of one object transfer into a buffer and reads the first packet as a
 * SolnoriaDebugHeader. When the transfer ends, it checks a SHA-256 hash of everything from byte 40
 * onward against the 32 hash bytes in the header. The calls go in order: startOfTransfer clears
 * state, decodeByteArray appends each packet while moreDataToRead is true, and endOfTransfer
 * checks the hash, publishes rxResultBuffer and hashValid, then clears the counters and the
 * buffer. After endOfTransfer, no packets are accepted until startOfTransfer runs again.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import com.solnoria.logging.ErrorReporter
import org.koin.core.context.GlobalContext

class ObjectTransferDataCharacteristic(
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
        250
    ) {
    /**
     * Only endOfTransfer resets this counter; startOfTransfer does not.
     */
    private var packagesReceived:Int = 0
    private var recievedBytes:Int = 0
    private var rxBuffer : ByteArray =ByteArray(0)
    /**
     * Holds the whole received buffer, header bytes included, and is only replaced when a transfer
     * ends with more than 40 bytes; a failed transfer leaves the previous result in place.
     */
    var rxResultBuffer : ByteArray =ByteArray(0)
        private set
    var hashValid:Boolean = false
        private set

    /**
     * Set only from a first packet longer than 48 bytes; otherwise it stays null and
     * endOfTransfer's hash check fails.
     */
    private var header: SolnoriaDebugHeader? = null
    /**
     * Starts true, so packets are accepted even before the first startOfTransfer call.
     */
    private var moreDataToRead: Boolean = true

    @OptIn(ExperimentalStdlibApi::class)
    private fun calculateHash(data: ByteArray): ByteArray? {
        val digest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            GlobalContext.get().get<ErrorReporter>().reportError(e)
            return null
        }
        var computed:ByteArray? =  digest.digest(data)

        val computedstr = computed?.joinToString(separator = "-", transform = { a -> byteText(a) })
        return computed
    }

    /**
     * Walks the header's 32 hash bytes against the computed digest and stops at the first
     * difference; because index is post-incremented, the logged index is the 1-based position of
     * the mismatch.
     */
    private fun validateHash(header: ByteBuffer?, hash:ByteArray?):Boolean{

        if (header == null) {
            logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer HASH validation failed hash is is NULL"))
            hashValid = false
            return false
        }
        var result: Boolean = true
        var index: Int = 0
        header.array().iterator().forEach{
            if (it.compareTo(hash!![index++]) != 0){
                result = false
                logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer HASH validation failed at index:%s ",index.toString()))
                hashValid = false
                return result
            }
        }
        hashValid = true
        return result
    }

    fun endOfTransfer() {
        // A transfer counts only when it holds more than 40 bytes; for packets of 250, 250 and 100
        // bytes, the hash covers bytes 40 to 599 (560 bytes).
        if (recievedBytes > 40  && rxBuffer.size > 40) {
            val hashCalculated = calculateHash(rxBuffer.copyOfRange(40,rxBuffer.size))
            validateHash(header?.getHash(),hashCalculated)
            rxResultBuffer = rxBuffer.copyOfRange(0,rxBuffer.size)
            logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer COMPLETED Data RX TotalLen:%s Pcks[%s]   ", recievedBytes.toString(), packagesReceived.toString()))
            logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer HASH:Calc  [%s] payload size[%s]",hashCalculated?.joinToString(separator = "-", transform = { a -> endOfTransferByteText(a) }), (rxBuffer.copyOfRange(40,rxBuffer.size)).size.toString()))
            logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer HASH:Header[%s]",header?.headerHashDecoded))
        }else{
            logger.error(TAG, String.format(Locale.ENGLISH,"ObjectTransfer FAILED Data RX TotalLen:%s Pcks[%s]   ", recievedBytes.toString(), packagesReceived.toString()))
        }
        // The header and hashValid are kept, so callers can still read the outcome after the
        // reset.
        moreDataToRead = false
        packagesReceived = 0
        recievedBytes = 0
        rxBuffer = ByteArray(0)
    }

    fun startOfTransfer() {
        rxBuffer = ByteArray(0)
        recievedBytes = 0
        moreDataToRead = true
        header = null
        hashValid = false

    }

    fun decodeByteArray(data: ByteArray): Boolean {
        if (moreDataToRead) {
            // Only the first packet of a transfer can supply the header, and only when it is
            // longer than 48 bytes, which covers every header field up to offset 48.
            if (recievedBytes == 0  && data.size > 48){
                var sample = SolnoriaDebugHeader(data)
                header = sample
                logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer - SampleHeader:%s",sample.toString()))
            }
            packagesReceived += 1
            recievedBytes += data.size
            rxBuffer = rxBuffer.plus(data)
            logger.information(TAG, String.format(Locale.ENGLISH,"ObjectTransfer Data RX TotalLen:%s PckLen:%s-[%s]  ", rxBuffer.size.toString(), data.size.toString(), packagesReceived.toString()))

        }
        // Returns false once endOfTransfer has run, and the packet is then ignored.
        return moreDataToRead
    }


    /**
     * Splits a 32-bit value into its four bytes, highest first; 0x0003000C gives dataClass 0,
     * deviceId 3, encodingType 0 and dataSource 12.
     */
    data class SolnoriaType(private val type: Int) {
        val dataClass = (type shr 24).and(0xFF)
        val deviceId = (type shr 16).and(0xFF)
        val encodingType = (type shr 8).and(0xFF)
        val dataSource = type.and(0xFF)

    }

    /**
     * Header layout: type at 0–3, length at 4–7, hash at 8–39, sample rate at 40–43 and initial
     * state at 44–47. Integers are stored little-endian, and each getter returns null when the
     * data is too short for its field.
     */
    class SolnoriaDebugHeader(private val data: ByteArray) {

        /**
         * Codes that are not in these maps look up to null, which toString prints as "null".
         */
        private val encodeType = mapOf(
            0 to "ENC_RAW",
            1 to "ENC_TT_RLE"
        )
        private val dataClass = mapOf(
            0 to "DEVICE_DEBUG",
            1 to "PHONE_DEBUG"
        )
        private val dataSource = mapOf(
            8 to "CAN_11_500",
            9 to "CAN_11_250",
            10 to "CAN_29_500",
            11 to "CAN_29_250",
            12 to "ISO_ALL_DATA"
        )
        private fun getInitialState(): Int?{
            return if(data.size > 47 ) {
                // Bytes 10 27 00 00 reversed read as 0x00002710, which is 10000.
                val buffer = ByteBuffer.wrap(data.copyOfRange(44, 48).reversedArray())
                buffer.getInt()
            } else null
            //raw data in memory is written "straight out" e.g. little endian, in this case it needed to be reversed to work on Android
        }
        private fun getLength(): Int?{
            return if(data.size > 7 ) {
                val buffer = ByteBuffer.wrap(data.copyOfRange(4, 8).reversedArray())
                buffer.getInt()
            } else null
        }
        private fun getSampleRate(): Int?{
            return if(data.size > 43 ) {
                val buffer = ByteBuffer.wrap(data.copyOfRange(40, 44).reversedArray())
                buffer.getInt()
            } else null
        }
        private fun getSolnoriaType(): SolnoriaType?{
            return if(data.size > 3 ) {
                //data in memory is written "straight out" e.g. little endian, in this case it needed to be reversed to work on Android
                var order = data.copyOfRange(0, 4).reversedArray()
                val buffer = ByteBuffer.wrap( order  )
                var solnoriaType: SolnoriaType = SolnoriaType(buffer.getInt())
                solnoriaType
            } else null
            //bit mask for combination of type of data
            // data value E.g.0x12345678 = decoded 12 34 56 78 = 78 (dataSource) 56 (encodeType) 34 (deviceId) 12 (dataClass)
        }

        private fun getType(): Int?{
            return if(data.size > 3 ) {
                var type = data.copyOfRange(0, 4)
                //data in memory is written "straight out" on (little) endian so in this case it needed to be reversed to work on Android
                val buffer = ByteBuffer.wrap( type.reversedArray() )
                buffer.getInt()
            } else null
            //bit mask for combination of type of data
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun getHash(): ByteBuffer? {
            return if(data.size > 39 ) {
                // The hash bytes are kept in received order; copyOfRange makes a new 32-byte
                // array, so array() on this buffer returns exactly those bytes for validateHash.
                val buffer = ByteBuffer.wrap(  data.copyOfRange(8, 40) )
                buffer
            } else null
        }
        val headerHashDecoded: String?
            @OptIn(ExperimentalStdlibApi::class)
            get() {
                return getHash()?.array()?.joinToString(separator = "-", transform = { a -> headerHashByteText(a) })
            }

        @OptIn(ExperimentalStdlibApi::class)
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SolnoriaDebugHeader) return false

            if (data != other.data) return false

            return true
        }

        companion object {
            private fun headerHashByteText(b: Byte):CharSequence {
                return String.format("%02x", b)
            }
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }

        override fun toString(): String {
            // When the data is shorter than 4 bytes, getType returns null and the formatted text
            // is "null".
            val type:String = String.format("%08x",getType())
            val solnoriaType = getSolnoriaType()
            // If solnoriaType is null, the lookup key is null, and the label becomes "null".
            val encodingTypeString: String = solnoriaType?.encodingType.let { encodeType[it] }.toString()
            val dataclassString: String = solnoriaType?.dataClass.let { dataClass[it] }.toString()
            val dataSourceString: String = solnoriaType?.dataSource.let { dataSource[it] }.toString()
            return "Type [$type] Class[${solnoriaType?.dataClass.toString()}:$dataclassString]-ID:[${solnoriaType?.deviceId.toString()}] Enc[${solnoriaType?.encodingType.toString()}:$encodingTypeString] SRC[${solnoriaType?.dataSource.toString()}:$dataSourceString] lenght[${getLength().toString()}], samplerate{${getSampleRate().toString()}], IntialState[${getInitialState().toString()}] , Hash[${headerHashDecoded}]"
        }

    }

    companion object {
        private const val CHARACTERISTIC_UUID: String = "27831597-33EE-9B9C-124D-109D6B0C0A91"
        private val TAG: String = "PeripheralLog" + DeviceReportingFlowsHandler::class.simpleName
        /**
         * %02x on a Byte prints its unsigned value, so -1 appears as ff.
         */
        private fun byteText(b: Byte):CharSequence {
            return String.format("%02x", b)
        }
        private fun endOfTransferByteText(b: Byte):CharSequence {
            return String.format("%02x", b)
        }

    }
}
