/*
 * Decodes OBD-II replies that a vehicle dongle sends over a Bluetooth characteristic, gathers them
 * into one diagnostic session, and hands the finished session to analytics and to the server
 * handler. Commands go out through sendCmd as a two-byte PID/service pair, which arms a
 * five-second main-looper timeout that asks the dongle for its error code if no reply arrives.
 * processCommandResponse checks each reply frame, cancels that timeout and passes the payload to
 * decode, which dispatches by service to per-PID decoders that fill carDiagnosticData and the DTC
 * maps. sendNextCommandCommand reports and clears pendingCmd, which is set when a retry or the
 * timeout has issued a command on its own. finishedReading must come last, because it reports,
 * sends and then replaces the session objects.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.characteristics

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.SolnoriaSpiderDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.SolnoriaSpiderDataTypes.Pid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.SolnoriaSpiderDataTypes.Pid_S9
import com.solnoria.communication.CarDiagnosticData
import com.solnoria.communication.DeviceReads
import com.solnoria.communication.ObdRead
import com.solnoria.data.AnalyticsConnectReporting
import com.solnoria.data.CarDiagnosticHandler
import com.solnoria.logging.Logger
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Characteristic that turns raw dongle reply frames into OBD-II reads; it passes its UUID string
 * and 20 to the SolnoriaCharacteristic base, and keeps all per-session state in the fields below
 * until finishedReading resets it.
 */
@OptIn(ExperimentalUnsignedTypes::class)
class ObdIICharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService,
                          private val carDiagnosticHandler: CarDiagnosticHandler) :
    SolnoriaCharacteristic(context, logger, "278315A1-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 20) {
    companion object {
        private const val TAG = "SolnoriaAppObdIICharacteristic"
    }

    /**
     * Last status byte from the dongle's own service 64, PID 0. It is volatile because other
     * classes read it, and it keeps its value until the next error-code reply arrives.
     */
    @Volatile
    var currentStatusCode = 0

    /**
     * Bound to the main looper, so the five-second no-reply timeout posted in sendCmd runs on the
     * main thread. removeCallbacksAndMessages(null) on this handler cancels every pending timeout
     * at once.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * True after a retry or a timeout has sent a command internally. sendCmd clears it after
     * arming the timeout, and sendNextCommandCommand reads and clears it.
     */
    @Volatile
    private var pendingCmd = false
    private var milLampOn = false
    private var numOffDTCs = 0

    @Volatile
    var shouldRequestErrorBufferCode = false
    private var carTempMin = 0
    private var carTempMax = 0
    private var carVoltMin = 0

    private var carVoltMax = 0

    private var featureListS1: Map<Int, Boolean> = mutableMapOf<Int, Boolean>()

    private var featureListS9: Map<Int, Boolean> = mutableMapOf<Int, Boolean>()

    /**
     * Passed unchanged to reportConnect in finishedReading.
     */
    private var VINnum = ""
    private var ECUName = ""

    private var engineRPM = "0"

    private var carSpeed = "0"

    private var carVolt = "Reading"

    private var carTemp = "Reading"

    private var odoMeter = "NotFound"

    private var distCleared = "NotFound"

    private var distMIL = "NotFound"

    /**
     * Protocol label that finishedReading reports when no protocol reply has filled
     * carDiagnosticData.protocolUsed.
     */
    private var notFoundObdProtocol = "NotFound-emulation"
    /**
     * Text form of the last status code, set by decodeErrorCode. finishedReading does not reset
     * it, so it carries into the next report until a new error-code reply replaces it.
     */
    private var OBDStatusError = "None"

    /**
     * Each DTC map is keyed by position, 0 first, and is replaced as a whole on every matching
     * reply. finishedReading leaves these maps as they are, so the last codes stay in later
     * reports until new replies replace them.
     */
    private var DTCStoredList: Map<Int, String> = mutableMapOf<Int, String>()
    private var DTCPendingList: Map<Int, String> = mutableMapOf<Int, String>()
    private var DTCPermanentList: Map<Int, String> = mutableMapOf<Int, String>()

    private var OBDStatus = SolnoriaSpiderDataTypes.ObdStatus.not_initailsed
    private var OBDTimestamp = ""

    /**
     * Service bytes compared against byte 0 of each reply frame. 64 (0x40) is the dongle's own
     * service, the same one the sendCmd timeout queries.
     */
    private val service_id_1 = 1.toByte()
    private val service_id_9 = 9.toByte()
    private val service_id_7 = 7.toByte()
    private val service_id_10 = 10.toByte()
    private val service_id_64 = 64.toByte()
    private val service_id_3 = 3.toByte()

    /**
     * Receives the one summary report built in finishedReading.
     */
    private val analyticsConnectReporting = AnalyticsConnectReporting(logger)
    /**
     * Both objects collect data for a single session. finishedReading swaps in fresh instances
     * after sending, so the handler keeps the objects it was given.
     */
    private var carDiagnosticData = CarDiagnosticData()
    private var deviceReads = DeviceReads()

    /**
     * Keeps only ASCII letters, digits and spaces, so control or padding bytes in a VIN payload
     * disappear; for example "AB-12 3" becomes "AB12 3".
     */
    private fun clean_string(str: String): String {
        val reg = Regex("[^A-Za-z0-9 ]")
        return reg.replace(str, "")
    }

    /**
     * Routes one reply payload to its decoder by service, then by PID. Services 1, 3, 7 and 10
     * always append an ObdRead to the session, even when no decoder matched (its values list then
     * stays empty). Services 9 and 64 only update fields and append nothing.
     */
    private fun decode(pid: Byte, service: Byte, data: UByteArray) {
        logger.information(TAG, "OBDII decode PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size}")

        if (service == service_id_1) {
            // The PID is masked to 0..255 before the lookup. A PID missing from
            // service1Description gives a null, which toString turns into the text "null" for the
            // description.
            val obdRead = ObdRead(service1Description[pid.toInt() and 0xFF].toString(), 1, pid.toInt() and 0xFF, mutableListOf())

            if (pid == Pid.ControlModuleVoltage.byte) {
                // The cast works because the ObdRead was just built with mutableListOf; each
                // decoder appends its strings straight into that list.
                decodeCarVoltage(data, obdRead.values as MutableList<String>)
            } else if (pid == Pid.EngineSpeedRPM.byte) {
                decodeEngineSpeedRPM(data, obdRead.values as MutableList<String>)
            } else if (pid == Pid.VehicleSpeedKMh.byte) {
                decodeVehicleSpeedKMh(data,  obdRead.values as MutableList<String>)
            }
            else if (pid == Pid.Odometer.byte) {
                decodeODOMeter(data, obdRead.values as MutableList<String>)
            }
            else if (pid == Pid.DistanceTraveledWithMalfunctionIndicatorLamp.byte) {
                decodeDistanceTraveledMIL(data, obdRead.values as MutableList<String>)
            }
            else if (pid == Pid.DistanceTraveledSinceCodesCleared.byte) {
                decodeDistanceTraveledCleared(data, obdRead.values as MutableList<String>)
            }
            else if (pid == Pid.DTCStatus.byte) {
                decodeDtcStatus(data, obdRead.values as MutableList<String>)
            }
            else {
                logger.information(TAG, "OBDII ERROR No decoder found for PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size} Data:${data.toString()}")
            }

            // Appended after decoding, so the read keeps whatever values the decoder added, or
            // none.
            carDiagnosticData.obdReads.add(obdRead)
        }

        if (service == service_id_9) {
            if (pid == Pid_S9.VINnum.byte) {
                decodeVinNumber(data)
            } else if (pid == Pid_S9.ECUname.byte) {
                decodeECUName(data)
            }
            else {
                logger.information(TAG, "OBDII ERROR No decoder found for PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size} Data:${data.toString()}")
            }
        }

        if (service == service_id_64) {
            logger.information(TAG, "OBDII DECODING SOLNORIA SERVICE")

            // PID 0 carries the dongle's status code and PID 1 the index of the detected bus
            // protocol.
            if (pid == 0x00.toByte()) {
                decodeErrorCode(data)

            } else if (pid == 0x01.toByte()) {
                decodeProtocol(data)

            } else {
                logger.information(TAG, "OBDII ERROR No decoder found for PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size} Data:${data.toString()}")
            }
        }

        if (service == service_id_3) {
            logger.information(TAG, "OBDII DECODING Stored DTC ")

            // For the DTC services the PID byte is not a parameter but the number of codes in the
            // payload, which is why it is passed to decodeDTCCode as numOffErrorCodes.
            val obdRead = ObdRead("Current DTC Codes", 3, pid.toInt(), mutableListOf())

            // Counts 0 to 8 are accepted; 8 matches the cap inside decodeDTCCode. A count of 0
            // still records an empty read and clears DTCStoredList.
            if (pid == 0x00.toByte() ||
                pid == 0x01.toByte() ||
                pid == 0x02.toByte() ||
                pid == 0x03.toByte() ||
                pid == 0x04.toByte() ||
                pid == 0x05.toByte() ||
                pid == 0x06.toByte() ||
                pid == 0x07.toByte() ||
                pid == 0x08.toByte()) {

                decodeDTCCode(data, pid.toInt(), obdRead.values as MutableList<String>)
                // Turns the list into an index-keyed map; for example the values ["0x0133",
                // "0x0420"] become {0: "0x0133", 1: "0x0420"}.
                DTCStoredList = obdRead.values.withIndex().associate { it.index to it.value }

            } else {
                logger.information(TAG, "OBDII ERROR No Stored DTC decoder found for PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size} Data:${data.toString()}")
            }

            carDiagnosticData.obdReads.add(obdRead)
        }

        if (service == service_id_7) {
            logger.information(TAG, "OBDII DECODING Pending DTC ")

            val obdRead = ObdRead("Pending DTC Codes", 7, pid.toInt(), mutableListOf())

            if (pid == 0x00.toByte() ||
                pid == 0x01.toByte() ||
                pid == 0x02.toByte() ||
                pid == 0x03.toByte() ||
                pid == 0x04.toByte() ||
                pid == 0x05.toByte() ||
                pid == 0x06.toByte() ||
                pid == 0x07.toByte() ||
                pid == 0x08.toByte()) {

                decodeDTCCode(data, pid.toInt(), obdRead.values as MutableList<String>)
                // Same index-keyed conversion as for stored codes, kept in its own map for the
                // pending report.
                DTCPendingList = obdRead.values.withIndex().associate { it.index to it.value }

            } else {
                logger.information(TAG, "OBDII ERROR No Pending DTC decoder found for PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size} Data:${data.toString()}")
            }

            carDiagnosticData.obdReads.add(obdRead)
        }

        if (service == service_id_10) {
            logger.information(TAG, "OBDII DECODING Permanent DTC ")

            val obdRead = ObdRead("Permanent DTC Codes", 10, pid.toInt(), mutableListOf())

            if (pid == 0x00.toByte() ||
                pid == 0x01.toByte() ||
                pid == 0x02.toByte() ||
                pid == 0x03.toByte() ||
                pid == 0x04.toByte() ||
                pid == 0x05.toByte() ||
                pid == 0x06.toByte() ||
                pid == 0x07.toByte() ||
                pid == 0x08.toByte()) {

                decodeDTCCode(data, pid.toInt(), obdRead.values as MutableList<String>)
                // Same index-keyed conversion, kept for the permanent-code report.
                DTCPermanentList = obdRead.values.withIndex().associate { it.index to it.value }

            } else {
                logger.information(TAG, "OBDII ERROR No Permanent DTC decoder found for PID:${pid.toInt()} Service:${service.toInt()} Len:${data.size} Data:${data.toString()}")
            }

            carDiagnosticData.obdReads.add(obdRead)
        }
    }

    /**
     * The payload bytes are not read here. The recorded value is whatever updateCarVoltage last
     * stored in carVolt, which is "Reading" until the first update.
     */
    private fun decodeCarVoltage(data: UByteArray, values: MutableList<String>) {

        values.add(carVolt)

        logger.information(TAG, "OBDII Car Voltage $carVolt decoded")
    }

    /**
     * Joins the first two bytes big-endian and keeps the result as uppercase hex text, not as a
     * decimal distance. For example 0x01, 0x2C becomes 300, which is written as "0x012C". A
     * payload shorter than two bytes adds nothing and leaves distCleared as it was.
     */
    private fun decodeDistanceTraveledCleared(data: UByteArray, values: MutableList<String>) {
        if (data.size >= 2) {
            val s0 = data[0].toInt().and(0xFF)
            val s1 = data[1].toInt().and(0xFF)
            val value = (s0.shl(8)) + s1

            // "%04x" pads to four digits, and two bytes can never exceed four hex digits.
            val str = String.format("%04x", value)

            var cleared = str.uppercase()
            cleared = "0x$cleared"


            values.add(cleared)
            distCleared = cleared
            //Distance since codes are cleared
        }
    }

    /**
     * Same two-byte hex encoding as the cleared distance: 0x00, 0x0A is stored as "0x000A". The
     * result also feeds the text built by getCarMILStatus.
     */
    private fun decodeDistanceTraveledMIL(data: UByteArray, values: MutableList<String>) {
        if (data.size >= 2) {
            val s0 = data[0].toInt().and(0xFF)
            val s1 = data[1].toInt().and(0xFF)
            val value = (s0.shl(8)) + s1

            val str = String.format("%04x", value)

            var milDistance = str.uppercase()
            milDistance = "0x$milDistance"

            values.add(milDistance)
            distMIL = milDistance
            //Distance traveled with malfunction indicator lamp on.
        }
    }

    /**
     * Adds the first 16-bit word as hex text and, when at least four bytes are present, the second
     * word as well. For example 81 07 65 00 gives "0x8107" and "0x6500". A payload of two or three
     * bytes gives one entry, and a shorter one gives none.
     */
    private fun decodeDtcStatus(data: UByteArray, dTCList: MutableList<String>) {
        if (data.size >= 2) {

            var s0 = data[0].toInt().and(0xFF)
            var s1 = data[1].toInt().and(0xFF)

            var value = (s0.shl(8)) + s1

            var str = String.format("%04x", value)

            str = str.uppercase()
            str = "0x$str"

            dTCList.add(str)

            // Stops after the first word, so a three-byte payload never reads past its end.
            if (data.size < 4) {
                return
            }

            s0 = data[2].toInt().and(0xFF)
            s1 = data[3].toInt().and(0xFF)

            value = (s0.shl(8)) + s1

            str = String.format("%04x", value)

            str = str.uppercase()
            str = "0x$str"

            dTCList.add(str)
        }
    }

    private fun decodeECUName(data: UByteArray) {
        // the ECU name is currently not stored
        if (data.isNotEmpty()) {
        }
    }

    /**
     * Like the voltage decoder, this ignores the payload and records the current engineRPM field,
     * which stays "0" in this class.
     */
    private fun decodeEngineSpeedRPM(data: UByteArray, values: MutableList<String>) {

        values.add(engineRPM)

        logger.information(TAG, "OBDII Engine RPM $engineRPM decoded")
    }

    /**
     * Keeps the first payload byte as the status code and maps 0..5 to a status text. Codes above
     * 5 still set the request flag but leave OBDStatusError unchanged.
     */
    private fun decodeErrorCode(data: UByteArray) {
        if (data.isEmpty()) {
            return
        }
        // The 0xFF mask keeps the byte unsigned, so a raw 0xFF becomes 255 and not -1.
        currentStatusCode = data[0].toInt().and(0xFF)


        logger.information(TAG, "OBDII Decoding ErrorCode")


        if (currentStatusCode != 0) {
            //if an error code is set, the error buffer has to be requested
            shouldRequestErrorBufferCode = true
        }

        if (currentStatusCode == 0) {
            logger.information(TAG, "OBDII ErrorCode[${currentStatusCode}]- obd2_error_no_error")

            OBDStatusError = String.format("[${currentStatusCode}]-obd2_error_no_error")
        }
        if (currentStatusCode == 1) {
            logger.information(TAG, "OBDII ErrorCode[${currentStatusCode}]- obd2_error_timeout")
            OBDStatusError = String.format("[${currentStatusCode}]-obd2_error_timeout")
        }
        if (currentStatusCode == 2) {
            logger.information(TAG, "OBDII ErrorCode[${currentStatusCode}]- obd2_error_ecu_nak")
            OBDStatusError = String.format("[${currentStatusCode}]-obd2_error_timeout")
        }
        if (currentStatusCode == 3) {
            logger.information(TAG, "OBDII ErrorCode[${currentStatusCode}]- obd2_error_ecu_nak")
            OBDStatusError = String.format("[${currentStatusCode}]-obd2_error_timeout")
        }

        if (currentStatusCode == 4) {
            logger.information(TAG, "OBDII ErrorCode[${currentStatusCode}]- obd2_error_ecu_nak")
            OBDStatusError = String.format("[${currentStatusCode}]-obd2_error_timeout")
        }
        if (currentStatusCode == 5) {
            logger.information(TAG, "OBDII ErrorCode[${currentStatusCode}]- obd2_error_ecu_nak")
            OBDStatusError = String.format("[${currentStatusCode}]-obd2_error_timeout")
        }
    }


    /**
     * Joins four bytes big-endian and divides by 10, producing a reading with one decimal place.
     * For example 00 00 27 10 is 10000, which becomes "1000.0". Shorter payloads add nothing and
     * keep the previous odoMeter value.
     */
    private fun decodeODOMeter(data: UByteArray, values: MutableList<String>) {
         if (data.size >= 4) {
        val s0 = data[0].toInt().and(0xFF)
        val s1 = data[1].toInt().and(0xFF)
        val s2 = data[2].toInt().and(0xFF)
        val s3 = data[3].toInt().and(0xFF)
        val kmTotal = (s0.shl(24) + (s1.shl(16)) + (s2.shl(8)) + s3) / 10.0f
            odoMeter =  kmTotal.toString()

                values.add(odoMeter)
            }

    }

    /**
     * Looks up the first payload byte in obdIIProtocols. Indexes 0..8 set protocolUsed, which is
     * what makes isCurrentProtocolValid return true; any other value leaves it unchanged.
     */
    private fun decodeProtocol(data: UByteArray) {

        if (data.isEmpty()) {
            return
        }

        val protocol_enum = data[0].toInt().and(0xFF)

        if (obdIIProtocols.containsKey(protocol_enum)) {

            // String.format with no arguments returns the label as it is, so protocolUsed receives
            // the plain map text, for example "ISO9141_2" for index 4.
            carDiagnosticData.protocolUsed = String.format(obdIIProtocols[protocol_enum].toString())
        }
    }

    /**
     * Records the carSpeed field, still "0" in this class, not a value from the payload.
     */
    private fun decodeVehicleSpeedKMh(data: UByteArray, values: MutableList<String>) {
       values.add(carSpeed)
        logger.information(TAG, "OBDII $carSpeed KM/h decoded")
    }

    /**
     * Reads the bytes as UTF-8 and strips everything but letters, digits and spaces. An empty
     * payload keeps the earlier VIN.
     */
    private fun decodeVinNumber(data: UByteArray) {
        if (data.isNotEmpty()) {
            carDiagnosticData.vin =  clean_string(String(data.asByteArray(), Charsets.UTF_8))
        }
    }

    /**
     * Builds text such as "MilLamp ON DTCs[2] for 0x012C km"; the distance is the hex text stored
     * by decodeDistanceTraveledMIL. The OFF form adds a colon after "DTCs".
     */
    private fun getCarMILStatus(): String {
        return if (milLampOn)
        {
            String.format(
                "MilLamp ON DTCs[" +
                        numOffDTCs +
                        "] for " +
                        distMIL +
                        " km"
            )
        } else
        {
            String.format(
                "MilLamp OFF DTCs:[" +
                        numOffDTCs +
                        "] for " +
                        distMIL +
                        " km"
            )
        }
    }

    /**
     * Formats the min/max temperatures held in the current deviceReads. These are set through
     * updateCarTempMin/Max and are reset when finishedReading replaces deviceReads.
     */
    private fun getCarTemperature(): String {
        return String.format(
            Locale.ENGLISH,
            "Min: ${deviceReads.minTemp} Max: ${deviceReads.maxTemp}"
        )
    }

    /**
     * Voltages appear in the thousandths stored by updateCarVoltMin/Max, so 12.6 V shows as 12600.
     */
    private fun getCarVoltage(): String {
        return String.format(
            Locale.ENGLISH,
            "Min:${deviceReads.minVolt} Max:${deviceReads.maxVolt}"
        )
    }

    /**
     * Provides the label for a read that failed after all retries. Only the DTC services with PID
     * 0 and three service-1 PIDs are named; every other pair gives "UNKNOWN".
     */
    private fun getObdReadDescriptionsFromSidAndPid(serviceId: Int, parameterId: Int): String {
        if (serviceId == 0x03 && parameterId == 0x00)
        {
            return "Current DTC Codes"
        }
        if (serviceId == 0x07 && parameterId == 0x00)
        {
            return "Pending DTC Codes"
        }
        if (serviceId == 0x0A && parameterId == 0x00)
        {
            return "Permanent DTC Codes"
        }
        if (serviceId == 0x01 && parameterId == 0x31)
        {
            return "Trip Since Last Clear"
        }
        if (serviceId == 0x01 && parameterId == 0x21)
        {
            return "Trip Travelled With Mil On"
        }
        if (serviceId == 0x01 && parameterId == 0x01)
        {
            return "Status since DTCs Cleared"
        }
        else {
            return "UNKNOWN"
        }
    }

    /**
     * Renders the whole session as multi-line text and stores it on the peripheral information. It
     * needs startTime to be set first, which finishedReading does before calling it.
     */
    private fun setObdDiagnosticInfo(ife: SolnoriaPeripheralInformation) {

        // Get formatted time
        val outFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
                .withZone(ZoneId.systemDefault())
        // The formatter carries the system default zone, so the Instant prints as local wall-clock
        // time in the form "yyyy/MM/dd HH:mm:ss".
        val timeFormatted = outFormatter.format(carDiagnosticData.startTime)

        // Build diagnostic information string
        val diagnosticInfo = StringBuilder()

        // Adding generic information
        diagnosticInfo.append("Vin: ${carDiagnosticData.vin}").append('\n')
        diagnosticInfo.append("Protocol: ${carDiagnosticData.protocolUsed}").append('\n')
        diagnosticInfo.append("Read time: $timeFormatted").append('\n')

        // Adding obd reads information
        diagnosticInfo.append("\nObd reads:\n")
        // Reads appear in arrival order, so retried or repeated PIDs show up once for each reply
        // received.
        for (obdRead in carDiagnosticData.obdReads)
        {
            diagnosticInfo.append("Description: ${obdRead.description}").append('\n')
            diagnosticInfo.append("Parameter id: ${obdRead.parameterId}").append('\n')
            diagnosticInfo.append("Service id: ${obdRead.serviceId}").append('\n')
            diagnosticInfo.append("Values: ${obdRead.serviceId}").append('\n')

            // Every value is written on its own line under its read, followed by a blank line that
            // separates the reads.
            for (value in obdRead.values as MutableList<String>)
            {
                diagnosticInfo.append(value).append('\n')
            }

            diagnosticInfo.append('\n')
        }

        // Adding device reads information
        diagnosticInfo.append("\nDevice reads:\n")
        diagnosticInfo.append("Max temp: ${carDiagnosticData.deviceReads.maxTemp}").append('\n')
        diagnosticInfo.append("Min temp: ${carDiagnosticData.deviceReads.minTemp}").append('\n')
        diagnosticInfo.append("Max volt: ${carDiagnosticData.deviceReads.maxVolt}").append('\n')
        diagnosticInfo.append("Min volt: ${carDiagnosticData.deviceReads.minVolt}").append('\n')

        // Set obd diagnostic information
        ife.obdIIdiaginfo = diagnosticInfo.toString()
    }


  /**
   * Reads two bytes per code and writes each code as uppercase hex text, for example 0x01, 0x33
   * becomes "0x0133". It stops at whichever comes first: the requested count, capped at 8, or the
   * end of the data.
   */
  public fun decodeDTCCode(data: UByteArray, numOffErrorCodes: Int, dTCList: MutableList<String>) {
        var len = 0
        if (data.size >= 2)
            // len is used only in the log line below. It stays 0 when fewer than two bytes
            // arrived.
            len = numOffErrorCodes * 2


        logger.information(TAG, "OBDII Decoding DTCCode NOF:${numOffErrorCodes} - len:${len}")

        //we cap the amount of reportable error codes
        //if more then {capValue} pending codes/{stored} then we cap it at {capValue}
        val capValue = 8

        var nofToBeRead = numOffErrorCodes

        if (nofToBeRead > capValue)
            nofToBeRead = capValue

        var i = 0
        if (nofToBeRead != 0) {
            var start = 0

            // The start + 1 check ensures a second byte exists. With a count of 3 but only 4
            // bytes, two codes are read, and an odd trailing byte is ignored.
            while (i < nofToBeRead && start + 1 < data.size) {

                val command = data[start].toInt().and(0xFF)
                // The top two bits of the first byte select the letter in dTCCategory; for example
                // 0x41 shifted right by 6 gives 1, which maps to "C".
                val tmp = command.shr(6) and 0x03

                var dctType = "Unknown"
                if (dTCCategory.containsKey(tmp)) {
                    val dctCategory = dTCCategory[tmp]
                    dctType = dctCategory.toString()
                }

                // The full 16 bits, including the category bits, go into the hex text, so the
                // letter is not part of the stored value.
                val code = data[start].toInt().and(0xFF) * 256 + data[start + 1].toInt().and(0xFF)
                var dctCode = String.format("%04x", code)

                dctCode = dctCode.uppercase();

                dctCode = "0x$dctCode"

                val dtcValue = dctCode
                logger.information(TAG, "OBDII Decoding ${dctCode}")
                dTCList.add(dtcValue)

                i++;
                start += 2;
            }
        }
}
    /**
     * Closes the session. It sends the summary report, stamps the session with the current time
     * and the device's model-serial pair, attaches the device reads and the text dump, and sends
     * everything to the server handler.
     */
    fun finishedReading(solnoriaPeripheral: SolnoriaPeripheral) {
        logger.information(TAG, "OBDII Dongle READ successful - sending report via analytics and propagating success")

        analyticsConnectReporting.reportConnect(
            featureListS1,
            featureListS9,
            DTCStoredList,
            DTCPendingList,
            DTCPermanentList,
            carDiagnosticData.vin,
            distCleared,
            distMIL,
            carDiagnosticData.protocolUsed.ifEmpty { notFoundObdProtocol },
            OBDStatusError,
            getCarVoltage(),
            getCarTemperature(),
            ECUName,
            getCarMILStatus()
        )

        // Set start datetime
        carDiagnosticData.startTime = Instant.now()

        // Set device serial number
        carDiagnosticData.deviceSerialNumber = solnoriaPeripheral.solnoriaPeripheralInformation.modelNumber+"-"+solnoriaPeripheral.solnoriaPeripheralInformation.serialNumber

        // Set device reads
        carDiagnosticData.deviceReads = deviceReads

        // Set obd diagnostic information
        setObdDiagnosticInfo(solnoriaPeripheral.solnoriaPeripheralInformation)

        // The handler receives the current carDiagnosticData object. The reassignments below
        // create new objects, so the object that was sent keeps its contents.
        carDiagnosticHandler.sendCarDiagnosticDataToServer(carDiagnosticData, solnoriaPeripheral)

        // After sending data to server reset diagnostic data
        carDiagnosticData = CarDiagnosticData()
        // From here on, the next session starts with empty reads and no protocol or VIN.
        deviceReads = DeviceReads()
    }

    /**
     * Returns an empty string until a protocol reply with a known index arrives, and again after
     * finishedReading resets the session.
     */
    fun getOBDProtocol(): String {
        return carDiagnosticData.protocolUsed
    }

    fun isCurrentProtocolValid(): Boolean {
        // True only once decodeProtocol has stored a non-empty label.
        return carDiagnosticData.protocolUsed.count() > 0
    }

    /**
     * Retry budget for error replies. The >= 0 test below allows four resends (3, 2, 1, 0) before
     * a failure is recorded, and a successful reply restores it to 3.
     */
    private var numberOfRetriesCmd = 3
    /**
     * Expects a frame of [service, pid, length, payload...]. It returns "OK" after a payload is
     * decoded and "FAIL" for short frames, error frames and truncated payloads. A frame under 3
     * bytes is ignored entirely and leaves the timeout armed.
     */
    fun processCommandResponse(data: ByteArray): String {
        if (data.size >= 3) {
            val pid = data[1]
            val service = data[0]
            val length = data[2]

            // Any frame with a header counts as a reply, so the five-second no-response timeout
            // armed by sendCmd is cancelled before the frame is checked.
            delayHandler.removeCallbacksAndMessages(null);

            // A length byte of 0xFF marks an error reply that has no payload.
            if (length != 0xFF.toByte()) {
                val dataLength = length.toInt() and 0xFF
                // Worked case: 01 0D 02 AA BB has dataLength 2 and needs at least 5 bytes. A frame
                // of 4 bytes is rejected here without decoding or retrying.
                if (data.size < dataLength + 3) {
                    logger.information(
                        TAG,
                        "OBDII ERROR response length ${dataLength} exceeds received size ${data.size} -> PID:${pid.toInt()} Service:${service.toInt()}"
                    )
                    return "FAIL"
                }
                // len is the last payload index, inclusive; with dataLength 2 the hex dump covers
                // indexes 3 and 4. With dataLength 0 the range 3..2 is empty.
                val len = dataLength + 2

                var str = ""
                for (i in 3..len) {
                    str += String.format("0x%02X ", data[i]).toString()
                }

                logger.information(
                    TAG,
                    "OBDII response -> PID:${pid.toInt()} Service:${service.toInt()} Value:${str} Length :${length}"
                )

                // Copies just the payload, dropping both the three header bytes and any extra
                // trailing bytes beyond the declared length.
                val slicedData = data.copyOfRange(3, dataLength + 3)
                decode(pid, service, slicedData.toUByteArray())

                numberOfRetriesCmd = 3




                return "OK"
            }

            //255 means an error was returned
            else {

                if (numberOfRetriesCmd >= 0) {
                    logger.information(TAG, "OBDII FAILED to send .. retrying[${numberOfRetriesCmd}] -> PID:${pid.toInt()} Service:${service.toInt()} Value: Length:${length}")

                    // Resends the same pair. pendingCmd is set after sendCmd returns, because
                    // sendCmd clears it at its end, so the flag stays true for
                    // sendNextCommandCommand.
                    sendCmd(pid, service)
                    pendingCmd = true
                    numberOfRetriesCmd -= 1
                }
                else {
                    // Once the retries are used up, an empty read with a fallback description
                    // marks the failed pair in the session. The counter is not restored here, so
                    // later error replies land in this branch until a successful reply resets it.
                    carDiagnosticData.obdReads.add(
                        ObdRead(
                            getObdReadDescriptionsFromSidAndPid(service.toInt(),  pid.toInt()),
                            service.toInt(), pid.toInt(), mutableListOf()
                        )
                    )
                }
            }
        }
        return "FAIL"
    }

    /**
     * The outgoing bytes are PID first, then service, the reverse of the reply frame where the
     * service comes first. The log reads them in that same PID-first order.
     */
    fun sendCmd(pID: Byte, service: Byte) {
        val data = byteArrayOf(pID, service)

        logger.information(TAG,  String.format(Locale.ENGLISH, "OBDII Send Cmd PID:0x%02X-Service:0x%02X", data[0], data[1]))

        // Hands a two-byte copy of the command to the pendingCharacteristicByteArray field
        // inherited from SolnoriaCharacteristic.
        pendingCharacteristicByteArray = data.copyOf(2)
        // Cancels any earlier timeout, so at most one no-reply timer is pending at a time.
        delayHandler.removeCallbacksAndMessages(null)

        // A timeout is armed only when pendingCmd is false. Calls made while pendingCmd is still
        // set therefore go out without a timeout, and the flag is cleared at the end either way.
        if (!pendingCmd) {
            // no response within 5 seconds: request the error code from the dongle
            delayHandler.postDelayed({
                logger.information(TAG, "OBDII ERROR No Response from OBD DONGE on last CMD Reading error code from dongle")
                // Asks the dongle's own service 0x40 (64) for PID 0, its status code; the reply
                // goes to decodeErrorCode.
                sendCmd(0x00.toByte(), 0x40.toByte())
                pendingCmd = true
            }, 5000L)
        }
        pendingCmd = false
    }

    /**
     * Returns whether a retry or timeout sent a command since the last call, and clears the flag
     * so each such command is reported once.
     */
    fun sendNextCommandCommand(): Boolean {
        val wasPending = pendingCmd
        pendingCmd = false

        return wasPending
    }

    fun updateCarTempMax(newCarTemperature: String)
    {
        // Strips "C" and whitespace, so "25 C" becomes 25. A string that is still not an integer
        // afterwards makes toInt throw NumberFormatException.
        deviceReads.maxTemp = newCarTemperature.replace("C", "").trim().toInt()
    }

    fun updateCarTempMin(newCarTemperature: String)
    {
        deviceReads.minTemp = newCarTemperature.trim().replace("C", "").trim().toInt()
    }

    fun updateCarTemperature(newCarTemperature: String)
    {
        carTemp = newCarTemperature.trim().replace("C", "").trim()
    }

    fun updateCarVoltMax(newCarVoltage: Double)
    {
        // Stores volts in thousandths, rounded: 12.6 becomes 12600 and 12.3456 becomes 12346.
        deviceReads.maxVolt = (newCarVoltage * 1000.0).roundToInt()
    }

    fun updateCarVoltMin(newCarVoltage: Double)
    {
        deviceReads.minVolt = (newCarVoltage * 1000.0).roundToInt()
    }

    fun updateCarVoltage(newCarVoltage: String)
    {
        // Drops the last two characters, expected to be a unit suffix, then removes commas; for
        // example "12.6 V" becomes "12.6".
        carVolt = newCarVoltage.dropLast(2).replace(",", "").trim()
    }

    /**
     * Index sent by the dongle on service 64, PID 1, mapped to the bus protocol label stored in
     * protocolUsed.
     */
    private val obdIIProtocols = mapOf(
        0x00 to "ISO15765_canbus_11_500",
        0x01 to "ISO15765_canbus_11_250",
        0x02 to "ISO15765_canbus_29_500",
        0x03 to "ISO15765_canbus_29_250",
        0x04 to "ISO9141_2",
        0x05 to "ISO14230_4_KPW2000_fast",
        0x06 to "ISO14230_4_KWP2000_slow",
        0x07 to "J1851_PWM",
        0x08 to "J1851_VPW"
    )
    /**
     * Category letter selected by the top two bits of a DTC's first byte; all four 2-bit values
     * are covered.
     */
    private val dTCCategory = mapOf(
        0 to "P",
        1 to "C",
        2 to "B",
        3 to "N"
    )

    /**
     * Labels for service-1 reads keyed by PID in decimal, so 12 is 0x0C and 166 is 0xA6. There are
     * gaps (149-151, 169-191, above 192), and any PID missing from the map gets the description
     * "null".
     */
    private val service1Description = mapOf<Int, String>(
        Pair(0, "PIDs supported [01 - 20]"),
        Pair(1, "Status Since DTCs Cleared"),
        Pair(2, "Freeze DTC"),
        Pair(3, "Fuel system status"),
        Pair(4, "Calculated engine load"),
        Pair(5, "Engine coolant temperature"),
        Pair(6, "Short term fuel trim (bank 1)"),
        Pair(7, "Long term fuel trim (bank 1)"),
        Pair(8, "Short term fuel trim (bank 2)"),
        Pair(9, "Long term fuel trim (bank 2)"),
        Pair(10, "Fuel pressure (gauge pressure)"),
        Pair(11, "Intake manifold absolute pressure"),
        Pair(12, "Engine speed"),
        Pair(13, "Vehicle speed"),
        Pair(14, "Timing advance"),
        Pair(15, "Intake air temperature"),
        Pair(16, "Mass air flow sensor air flow rate"),
        Pair(17, "Throttle position"),
        Pair(18, "Commanded secondary air status"),
        Pair(19, "Oxygen sensors present (2 banks)"),
        Pair(20, "Oxygen sensor 1 (voltage)"),

        Pair(21, "Oxygen sensor 2 (voltage)"),
        Pair(22, "Oxygen sensor 3 (voltage)"),
        Pair(23, "Oxygen sensor 4 (voltage)"),
        Pair(24, "Oxygen sensor 5 (voltage)"),
        Pair(25, "Oxygen sensor 6 (voltage)"),
        Pair(26, "Oxygen sensor 7 (voltage)"),
        Pair(27, "Oxygen sensor 8 (voltage)"),
        Pair(28, "OBD standards the vehicle conforms to "),
        Pair(29, "Oxygen sensors present (4 banks)"),
        Pair(30, "Auxiliary input status"),

        Pair(31, "Run time since engine start"),
        Pair(32, "PIDs supported [21 - 40]"),
        Pair(33, "Trip Travelled With Mil On"),
        Pair(34, "Fuel rail pres. (rel. to manifold vacuum)"),
        Pair(35, "Fuel rail gauge pres. (diesel, gas inject)"),
        Pair(36, "Oxygen sensor 1 (air-fuel equiv. ratio)"),
        Pair(37, "Oxygen sensor 2 (air-fuel equiv. ratio)"),
        Pair(38, "Oxygen sensor 3 (air-fuel equiv. ratio)"),
        Pair(39, "Oxygen sensor 4 (air-fuel equiv. ratio)"),
        Pair(40, "Oxygen sensor 5 (air-fuel equiv. ratio)"),

        Pair(41, "Oxygen sensor 6 (air-fuel equiv. ratio)"),
        Pair(42, "Oxygen sensor 7 (air-fuel equiv. ratio)"),
        Pair(43, "Oxygen sensor 8 (air-fuel equiv. ratio)"),
        Pair(44, "Commanded EGR"),
        Pair(45, "EGR Error"),
        Pair(46, "Commanded evaporative purge"),
        Pair(47, "Fuel tank level input"),
        Pair(48, "Warmups since DTCs cleared"),
        Pair(49, "Trip Since Last Clear"),
        Pair(50, "Evap. system vapor pressure"),

        Pair(51, "Absolute barometric pressure"),
        Pair(52, "Oxygen sensor 1 (air-fuel equiv. ratio)"),
        Pair(53, "Oxygen sensor 2 (air-fuel equiv. ratio)"),
        Pair(54, "Oxygen sensor 3 (air-fuel equiv. ratio)"),
        Pair(55, "Oxygen sensor 4 (air-fuel equiv. ratio)"),
        Pair(56, "Oxygen sensor 5 (air-fuel equiv. ratio)"),
        Pair(57, "Oxygen sensor 6 (air-fuel equiv. ratio)"),
        Pair(58, "Oxygen sensor 7 (air-fuel equiv. ratio)"),
        Pair(59, "Oxygen sensor 8 (air-fuel equiv. ratio)"),
        Pair(60, "Catalyst temperature (bank 1, sensor 1)"),

        Pair(61, "Catalyst temperature (bank 2, sensor 1)"),
        Pair(62, "Catalyst temperature (bank 1, sensor 2)"),
        Pair(63, "Catalyst temperature (bank 2, sensor 2)"),
        Pair(64, "PIDs supported [41 - 60]"),
        Pair(65, "Monitor status this drive cycle"),
        Pair(66, "Control module voltage"),
        Pair(67, "Absolute load value"),
        Pair(68, "Commanded air-fuel equiv. ratio"),
        Pair(69, "Relative throttle position"),
        Pair(70, "Ambient air temperature"),

        Pair(71, "Absolute throttle position B"),
        Pair(72, "Absolute throttle position C"),
        Pair(73, "Accelerator pedal position D"),
        Pair(74, "Accelerator pedal position E"),
        Pair(75, "Accelerator pedal position F"),
        Pair(76, "Commanded throttle actuator"),
        Pair(77, "Time run with MIL on"),
        Pair(78, "Time since DTCs cleared"),
        Pair(79, "Max fuel-air equiv. ratio"),
        Pair(80, "Max air flow rate from MAF sensor"),

        Pair(81, "Fuel type"),
        Pair(82, "Ethanol fuel percentage"),
        Pair(83, "Absolute evap system vapor pressure"),
        Pair(84, "Evap system vapor pressure"),
        Pair(85, "Short term sec. oxygen trim (bank 1)"),
        Pair(86, "Long term sec. oxygen trim (bank 1)"),
        Pair(87, "Short term sec. oxygen trim (bank 2)"),
        Pair(88, "Long term sec. oxygen trim (bank 2)"),
        Pair(89, "Fuel rail absolute pressure"),
        Pair(90, "Relative accelerator pedal position"),

        Pair(91, "Hybrid battery pack remaining life"),
        Pair(92, "Engine oil temperature"),
        Pair(93, "Fuel injection timing"),
        Pair(94, "Engine fuel rate"),
        Pair(95, "Emission requirements"),
        Pair(96, "PIDs supported [61 - 80]"),
        Pair(97, "Demanded engine percent torque"),
        Pair(98, "Actual engine percent torque"),
        Pair(99, "Engine reference torque"),
        Pair(100, "Engine pct. torque (idle)"),

        Pair(101, "Auxiliary input/output supported"),
        Pair(102, "Mass air flow sensor (A)"),
        Pair(103, "Engine coolant temperature (sensor 1)"),
        Pair(104, "Intake air temperature (sensor 1)"),
        Pair(105, "Commanded EGR and EGR error"),
        Pair(106, "Com. diesel intake air flow ctr/position"),
        Pair(107, "Exhaust gas recirculation temperature"),
        Pair(108, "Com. throttle actuator ctr./position"),
        Pair(109, "Fuel pressure control system"),
        Pair(110, "Injection pressure control system"),

        Pair(111, "Turbocharger compressor inlet pres."),
        Pair(112, "Boost pressure control"),
        Pair(113, "Variable geometry turbo control"),
        Pair(114, "Wastegate control"),
        Pair(115, "Exhaust pressure"),
        Pair(116, "Turbocharger RPM"),
        Pair(117, "Turbocharger temperature"),
        Pair(118, "Turbocharger temperature"),
        Pair(119, "Charge air cooler temperature"),
        Pair(120, "EGT (bank 1)"),

        Pair(121, "EGT (bank 2)"),
        Pair(122, "Diesel particulate filter - diff. pressure"),
        Pair(123, "Diesel particulate filter"),
        Pair(124, "Diesel particulate filter - temperature"),
        Pair(125, "NOx NTE control area status"),
        Pair(126, "PM NTE control area status"),
        Pair(127, "Engine run time"),
        Pair(128, "PIDs supported [81 - A0]"),
        Pair(129, "Engine run time for AECD"),
        Pair(130, "Engine run time for AECD"),

        Pair(131, "NOx sensor"),
        Pair(132, "Manifold surface temperature"),
        Pair(133, "NOx reagent system"),
        Pair(134, "Particulate matter sensor"),
        Pair(135, "Intake manifold absolute pressure"),
        Pair(136, "SCR induce system"),
        Pair(137, "Run time for AECD #11-#15"),
        Pair(138, "Run time for AECD #16-#20"),
        Pair(139, "Diesel aftertreatment"),
        Pair(140, "O2 sensor (wide range)"),

        Pair(141, "Throttle position G"),
        Pair(142, "Engine friction percent torque"),
        Pair(143, "Particulate matter sensor (bank 1 & 2)"),
        Pair(144, "WWH-OBD vehicle OBD system Info"),
        Pair(145, "WWH-OBD vehicle OBD system Info"),
        Pair(146, "Fuel system control"),
        Pair(147, "WWH-OBD counters support"),
        Pair(148, "NOx warning and inducement system"),
        Pair(152, "EGT sensor"),
        Pair(153, "EGT sensor"),

        Pair(154, "Hybrid/EV sys. data, battery, voltage"),
        Pair(155, "Diesel exhaust fluid sensor data"),
        Pair(156, "O2 sensor data"),
        Pair(157, "Engine fuel rate"),
        Pair(158, "Engine exhaust flow rate"),
        Pair(159, "Fuel system percentage use"),
        Pair(160, "PIDs supported [A1 - C0]"),
        Pair(161, "NOx sensor corrected data"),
        Pair(162, "Cylinder fuel rate"),
        Pair(163, "Evap system vapor pressure"),

        Pair(164, "Transmission actual gear"),
        Pair(165, "Cmd. diesel exhaust fluid dosing"),
        Pair(166, "Odometer"),
        Pair(167, "NOx concentration 3, 4"),
        Pair(168, "NOx corrected concentration (3, 4)"),
        Pair(192, "PIDs supported [C1 - E0]")
    )

    /**
     * Service-9 PID labels, keyed in decimal like the service-1 table.
     */
    private val service9Description = mapOf<Int, String>(
        Pair(0, "PIDs supported [01 - 20]"),
        Pair(1, "VIN Message Count"),
        Pair(2, "Vehicle Identification Number"),
        Pair(3, "Calibration ID message count for PID 04"),
        Pair(4, "Calibration ID"),
        Pair(5, "Calibration verification message count"),
        Pair(6, "Calibration Verification Numbers"),
        Pair(7, "In-use performance tracking message count"),
        Pair(8, "In-use performance tracking for spark ignition vehicles"),
        Pair(9, "ECU name message count"),
        Pair(10, "ECU name"),
        Pair(11, "In-use performance tracking for compression ignition vehicles"),
        Pair(12, "Engine speed")
    )

}
