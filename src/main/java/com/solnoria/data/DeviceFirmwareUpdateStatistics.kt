/*
 * Builds one analytics record per firmware update from the states passed to
 * updateDeviceFirmwareUpdateStatistics. Initializing replaces the single mutable Statistics held
 * by the class and stores the start time and current device details. Ongoing overwrites the
 * progress text. Each Completed variant stores the end time, derives the duration, fills in the
 * outcome fields and sends the flattened map to the logger. The Completed branches rely on an
 * earlier Initializing call having stored startTime, because they parse it back to compute the
 * duration.
 */
package com.solnoria.data

import android.os.Build
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.Instant
import java.util.Locale

// DeviceFirmwareUpdateStatistics holds methods required to collect firmware update statistics
class DeviceFirmwareUpdateStatistics(private val logger: Logger, private val solnoriaManager: SolnoriaManager) {

    /**
     * Mutable record filled in across several state calls; every field defaults to empty or zero,
     * so fields that were never set still map to strings.
     */
    data class Statistics(
        var duration: Duration = Duration.ZERO,
        var startTime: String = "",
        var endTime: String = "",
        var deviceType: String = "",
        var deviceFirmwareVersion: String = "",
        var newDeviceFirmwareVersion: String = "",
        var result: String = "",
        var dfuError: String = "",
        var message: String = "",
        var progress: String = "",
        var phoneModel: String = "",
        var retryCount: Int = 0
    ) {
        /**
         * Prints all twelve fields under the outer class name.
         */
        override fun toString(): String =
            "DeviceFirmwareUpdateStatistics(duration=$duration, startTime=$startTime, endTime=$endTime, " +
                "deviceType=$deviceType, deviceFirmwareVersion=$deviceFirmwareVersion, " +
                "newDeviceFirmwareVersion=$newDeviceFirmwareVersion, result=$result, dfuError=$dfuError, " +
                "message=$message, progress=$progress, phoneModel=$phoneModel, retryCount=$retryCount)"
    }

    /**
     * Record for the current update; it is replaced only on Initializing and changed in place by
     * every other handled state.
     */
    private var deviceFirmwareUpdateStatistics: Statistics = Statistics()

    /**
     * Flattens the record to the logged key set; startTime and endTime are left out, and only the
     * duration derived from them is sent, in seconds.
     */
    private fun mapDeviceFirmwareUpdateStatisticsValues(statistics: Statistics): Map<String, String> {
        return buildMap<String, String> {
            set("duration", roundOffDecimal(statistics.duration.toMillis() / 1000.0))
            set("deviceType", statistics.deviceType)
            set("deviceFirmwareVersion", statistics.deviceFirmwareVersion)
            set("newDeviceFirmwareVersion", statistics.newDeviceFirmwareVersion)
            set("result", statistics.result)
            set("dfuError", statistics.dfuError)
            set ("message", statistics.message)
            set("progress", statistics.progress)
            set ("phoneModel", statistics.phoneModel)
            set ("retryCount", statistics.retryCount.toString())
        }
    }

    /**
     * Truncates to at most one decimal: 2345 ms gives 2.345, which prints as 2.3, and 3000 ms
     * prints as 3 because the fraction digit is optional; Locale.ROOT keeps the separator a dot
     * whatever the phone locale.
     */
    private fun roundOffDecimal(number: Double): String {
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.DOWN
        return df.format(number)
    }

    fun updateDeviceFirmwareUpdateStatistics (firmwareUpdateProcessState: FirmwareUpdateProcessState) {
        // Set before the branch on each call, so a later state fills it in again after
        // Initializing swaps in a fresh Statistics and drops this value.
        deviceFirmwareUpdateStatistics.phoneModel = Build.MANUFACTURER + " " + Build.MODEL
        when (firmwareUpdateProcessState) {
            // firmware update started
            is FirmwareUpdateProcessState.Initializing -> {
                // Starting a new record clears everything from a previous update, including
                // progress, dfuError and message.
                deviceFirmwareUpdateStatistics = Statistics()
                deviceFirmwareUpdateStatistics.startTime = Instant.now().toString()
                deviceFirmwareUpdateStatistics.deviceFirmwareVersion = solnoriaManager.getLastEmittedPeripheral()?.solnoriaPeripheralInformation?.firmwareVersion ?: ""
                val modelNumber = solnoriaManager.getLastEmittedPeripheral()?.solnoriaPeripheralInformation?.modelNumber ?: ""
                val deviceType = solnoriaManager.getLastEmittedPeripheral()?.solnoriaPeripheralInformation?.deviceType ?: ""
                // Model number and type joined by a space, so X2 and Hub give X2 Hub; each part
                // falls back to empty when no peripheral or information is present.
                deviceFirmwareUpdateStatistics.deviceType = "$modelNumber $deviceType"
            }
            // firmware update progress
            is FirmwareUpdateProcessState.Ongoing -> {
                // Only the latest percent is kept, so the logged progress shows how far the update
                // got before it ended.
                deviceFirmwareUpdateStatistics.progress = "${firmwareUpdateProcessState.percent}%"
            }
            // firmware update succeeded
            is FirmwareUpdateProcessState.Completed.Success -> {
                deviceFirmwareUpdateStatistics.endTime = Instant.now().toString()
                // Duration from the stored start to the end time just stored, both parsed from
                // their ISO-8601 text.
                deviceFirmwareUpdateStatistics.duration = Duration.between(Instant.parse(deviceFirmwareUpdateStatistics.startTime), Instant.parse(deviceFirmwareUpdateStatistics.endTime))
                deviceFirmwareUpdateStatistics.result = "Ok"
                deviceFirmwareUpdateStatistics.retryCount = firmwareUpdateProcessState.retryCount
                // Read again after the update, from whatever peripheral was last emitted at this
                // moment, to record the version now reported.
                deviceFirmwareUpdateStatistics.newDeviceFirmwareVersion = solnoriaManager.getLastEmittedPeripheral()?.solnoriaPeripheralInformation?.firmwareVersion ?: ""
                logger.logEventWithAppData(AnalyticsTopic.FirmwareUpdate, mapDeviceFirmwareUpdateStatisticsValues(deviceFirmwareUpdateStatistics), false)
            }
            is FirmwareUpdateProcessState.Completed.Error -> {
                deviceFirmwareUpdateStatistics.endTime = Instant.now().toString()
                deviceFirmwareUpdateStatistics.duration = Duration.between(Instant.parse(deviceFirmwareUpdateStatistics.startTime), Instant.parse(deviceFirmwareUpdateStatistics.endTime))
                deviceFirmwareUpdateStatistics.result = "Failed"
                deviceFirmwareUpdateStatistics.retryCount = firmwareUpdateProcessState.retryCount
                deviceFirmwareUpdateStatistics.dfuError = firmwareUpdateProcessState.dfuError
                deviceFirmwareUpdateStatistics.message = firmwareUpdateProcessState.message ?: ""
                logger.logEventWithAppData(AnalyticsTopic.FirmwareUpdate, mapDeviceFirmwareUpdateStatisticsValues(deviceFirmwareUpdateStatistics), false)
            }
            is FirmwareUpdateProcessState.Completed.Aborted -> {
                deviceFirmwareUpdateStatistics.endTime = Instant.now().toString()
                deviceFirmwareUpdateStatistics.duration = Duration.between(Instant.parse(deviceFirmwareUpdateStatistics.startTime), Instant.parse(deviceFirmwareUpdateStatistics.endTime))
                // Aborted reports the same result text as Error but leaves dfuError and message as
                // they were, which is empty after the reset.
                deviceFirmwareUpdateStatistics.result = "Failed"
                deviceFirmwareUpdateStatistics.retryCount = firmwareUpdateProcessState.retryCount
                logger.logEventWithAppData(AnalyticsTopic.FirmwareUpdate, mapDeviceFirmwareUpdateStatisticsValues(deviceFirmwareUpdateStatistics), false)
            }
            // Nothing is logged or changed apart from the phone model set above.
            FirmwareUpdateProcessState.Uninitialized -> return
        }
    }

    companion object
}
