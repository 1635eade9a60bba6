/*
 * Collects facts about one device connection and sends them as a single analytics event.
 * startSession stamps the start time, and updateDeviceStatistics and updateValidationResult fill a
 * mutable DeviceSession in any order. sendStatistics computes the elapsed seconds, logs the mapped
 * fields under the DeviceSession topic, then clears both the record and the start time. Without a
 * prior startSession, sendStatistics sends nothing and keeps the collected fields.
 */
package com.solnoria.data

import com.solnoria.communication.DeviceValidationResult
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import java.time.Instant

class DeviceSessionStatistics(
    private val logger: Logger,
) {
    /**
     * Mutable record of the current session; every field starts empty or zero, so values never
     * reported go out as empty strings or 0.
     */
    data class DeviceSession(
        var deviceSerialNumber: String = "",
        var deviceFirmwareVersion: String = "",
        var platformDeviceIdentifier: String = "",
        var deviceType: String = "",
        var validationResult: String = "",
        var duration: Int = 0
    )

    /**
     * Null until startSession runs; sendStatistics treats null as "nothing to send".
     */
    private var connectionBegan: Instant? = null
    private var deviceSession = DeviceSession()


    fun updateDeviceStatistics(deviceStatistics: DeviceAnalyticsStatistics.DeviceStatistics){
        logger.information(TAG, "updateDeviceStatistics: $deviceStatistics")
        deviceSession.deviceType = deviceStatistics.deviceType
        deviceSession.deviceSerialNumber = deviceStatistics.deviceSerialNumber
        deviceSession.deviceFirmwareVersion = deviceStatistics.deviceFirmwareVersion
        deviceSession.platformDeviceIdentifier = deviceStatistics.platformDeviceIdentifier
    }

    fun updateValidationResult(validationResult: DeviceValidationResult){
        logger.information(TAG, "updateValidationResult: $validationResult")
        // Stores a fixed label for each result, so UNKNOWN is sent as unrecognized.
        deviceSession.validationResult = when(validationResult){
            DeviceValidationResult.LOCKED_OUT -> "lockedOut"
            DeviceValidationResult.APP_INSTALLATION_NOT_FOUND -> "appInstallationNotFound"
            DeviceValidationResult.DEVICE_NOT_ACTIVE -> "deviceNotActive"
            DeviceValidationResult.VALID -> "valid"
            DeviceValidationResult.UNKNOWN -> "unrecognized"
        }
    }

    fun sendStatistics(){
        logger.information(TAG, "sendStatistics")

        var duration: Long? = null
        connectionBegan?.let {
            // Whole-second difference of epoch seconds, so a start at 100.9 s and a send at 102.1
            // s give 2.
            duration = Instant.now().epochSecond - it.epochSecond
        }
        if (duration == null) return

        deviceSession.duration = duration!!.toInt()

        val mappedValues = mapStatisticsValues()

        logger.logEventWithAppData(AnalyticsTopic.DeviceSession, mappedValues, true)
        // Clearing after logging means the next event needs a fresh startSession.
        reset()
    }

    /**
     * Keys become the event's field names; duration is sent as a decimal integer string.
     */
    private fun mapStatisticsValues(): Map<String, String>{
        return mapOf(
            "deviceSerialNumber" to deviceSession.deviceSerialNumber,
            "deviceFirmwareVersion" to deviceSession.deviceFirmwareVersion,
            "platformDeviceIdentifier" to deviceSession.platformDeviceIdentifier,
            "deviceType" to deviceSession.deviceType,
            "validationResult" to deviceSession.validationResult,
            "duration" to deviceSession.duration.toString(),
        )
    }

    fun startSession(){
        logger.information(TAG, "startSession")
        connectionBegan = Instant.now()
    }

    private fun reset(){
        deviceSession = DeviceSession()
        connectionBegan = null
    }

    companion object {
        private const val TAG = "SolnoriaAppDeviceSessionStatistics"
    }
}
