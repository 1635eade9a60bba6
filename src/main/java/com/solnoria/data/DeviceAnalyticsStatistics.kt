package com.solnoria.data

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger

/**
 * This class keeps track of statistics that relate to
 * DeviceAnalytics
 */
class DeviceAnalyticsStatistics(
    private val logger: Logger,
) {

    /**
     * All information about a device that can be logged to the data store
     */
    data class DeviceStatistics(
        val type: String = "",
        val detail: String = "",
        val deviceType: String = "",
        val deviceSerialNumber: String = "",
        val deviceFirmwareVersion: String = "",
        val platformDeviceIdentifier: String = "",
        val obdDebugData: Map<String, String> = mapOf(),
    )
    
    /**
     * Creates the initial device statistics based on OBD device info available
     */
    fun getBasicDeviceStatistics(
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
    ): DeviceStatistics {
        /**
         * Leaves type, detail and obdDebugData at their empty defaults and logs nothing.
         */
        return DeviceStatistics(
            deviceType = solnoriaPeripheralInformation.modelNumber,
            deviceSerialNumber = solnoriaPeripheralInformation.serialNumber,
            deviceFirmwareVersion = solnoriaPeripheralInformation.firmwareVersion,
            platformDeviceIdentifier = solnoriaPeripheralInformation.macAddress,
        )
    }

    /**
     * Creates values from the additional properties
     * that are available in the device information
     */
    fun updateDeviceStatistics(
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
    ): DeviceStatistics {
        val deviceStatistics = DeviceStatistics(
            type = solnoriaPeripheralInformation.type,
            detail = solnoriaPeripheralInformation.detail,
            deviceType = solnoriaPeripheralInformation.modelNumber,
            deviceSerialNumber = solnoriaPeripheralInformation.serialNumber,
            deviceFirmwareVersion = solnoriaPeripheralInformation.firmwareVersion,
            platformDeviceIdentifier = solnoriaPeripheralInformation.macAddress,
            obdDebugData = solnoriaPeripheralInformation.obdDebugData,
        )

        // Logs on every call, including the serial number, because the mapping includes it by
        // default.
        logger.logEventWithAppData(
            AnalyticsTopic.DeviceLog,
            mapDeviceStatisticValues(deviceStatistics)
        )

        return deviceStatistics
    }

    companion object {
        /**
         * Creates the standard mapping for device properties.
         * Pass true to includeDeviceSerialNumber to include
         * a device's serial number in the mapped data.
         */
        fun mapDeviceStatisticValues(
            deviceStatistics: DeviceStatistics,
            includeDeviceSerialNumber: Boolean = true,
        ): Map<String, String> {
            // Standard keys are always present, even when their values are empty strings.
            val properties: MutableMap<String, String> = mutableMapOf()
            properties["type"] = deviceStatistics.type
            properties["detail"] = deviceStatistics.detail
            properties["deviceType"] = deviceStatistics.deviceType
            properties["deviceFirmwareVersion"] = deviceStatistics.deviceFirmwareVersion
            properties["platformDeviceIdentifier"] = deviceStatistics.platformDeviceIdentifier

            // When excluded, the serial number key is absent entirely rather than set to an empty
            // string.
            if (includeDeviceSerialNumber) {
                properties["deviceSerialNumber"] = deviceStatistics.deviceSerialNumber
            }

            if (deviceStatistics.obdDebugData.isNotEmpty()) {
                // Debug entries are added last, so a debug key matching a standard key such as
                // "type" overwrites the standard value.
                properties.putAll(deviceStatistics.obdDebugData)
            }

            return properties
        }
    }
}
