/*
 * Turns raw device and location values into protobuf DTOs. buildDeviceDto parses the
 * dash-separated model number into four integers and uses buildVersionDtoFor for both version
 * strings. It gives null if any of these inputs is missing or cannot be parsed.
 * buildLocationInfoFor copies a GPS fix and sets each optional float field only when the fix has
 * that value.
 */
package com.solnoria.communication.utility

import com.google.protobuf.FloatValue
import com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto
import com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto
import com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto
import com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto
import com.solnoria.geospatial.types.GpsLocation

object BuilderUtility {

    @JvmStatic
    fun buildDeviceDto(
        firmwareVersion: String?,
        bootloaderVersion: String?,
        modelNumber: String?,
        serialNumber: String?
    ): DeviceDto? {
        if (serialNumber == null || modelNumber == null) {
            return null
        }
        // The model number must yield exactly four integers, so "3-1-2-0" gives identifier 3,
        // variant 1, design revision 2 and hardware revision 0, while "3-1-2" gives null.
        val hardwareVersion = modelNumber.split("-").mapNotNull { it.toIntOrNull() }
            .takeUnless { it.size != 4 } ?: return null

        val internalModelIndex = hardwareVersion[0]
        val hardwareConfiguration = hardwareVersion[1]
        val hardwareVersionMajor = hardwareVersion[2]
        val hardwareVersionMinor = hardwareVersion[3]

        // The elvis returns inside the builder chain make the whole method return null when either
        // version string fails to parse, even though serial and model number were valid.
        return DeviceDto.newBuilder()
            .setFirmwareVersion(buildVersionDtoFor(firmwareVersion) ?: return null)
            .setBootloaderVersion(buildVersionDtoFor(bootloaderVersion) ?: return null)
            .setSerialNumber(serialNumber)
            .setModel(
                DeviceModelDto.newBuilder()
                    .setIdentifier(internalModelIndex)
                    .setVariant(hardwareConfiguration)
                    .setDesignRevision(hardwareVersionMajor)
                    .setHardwareRevision(hardwareVersionMinor)
            )
            .build()
    }

    /**
     * calculatedSpeedDifference defaults to null, and then that field stays unset; speed, heading
     * and accuracy are likewise left unset when the fix lacks them.
     */
    @JvmStatic
    fun buildLocationInfoFor(location: GpsLocation, calculatedSpeedDifference: Float? = null): LocationInfoDto {
        return LocationInfoDto.newBuilder().apply {
            // Position and timestamp come from the GpsLocation extension functions toDto and
            // extractTimestamp and are always set.
            this.location = location.toDto()
            timestamp = location.extractTimestamp()
            if (location.hasSpeed()) {
                speed = FloatValue.of(location.speed.toFloat())
            }
            if (calculatedSpeedDifference != null) {
                this.calculatedSpeedDifference = FloatValue.of(calculatedSpeedDifference)
            }
            if (location.hasHeading()) {
                heading = FloatValue.of(location.heading.toFloat())
            }
            if (location.hasAccuracy()) {
                locationAccuracy = FloatValue.of(location.accuracy.toFloat())
            }
        }.build()
    }

    /**
     * Parses a "major.minor.patch" version string.
     *
     * @param versionString
     * @return null unless the string consists of exactly three integer parts
     */
    @JvmStatic
    fun buildVersionDtoFor(versionString: String?): VersionDto? {
        if (versionString == null) {
            return null
        }
        val version = versionString.split(".").mapNotNull { it.toIntOrNull() }.takeUnless { it.size != 3 }
            ?: return null

        val major = version[0]
        val minor = version[1]
        val patch = version[2]

        return VersionDto.newBuilder()
            .setMajor(major)
            .setMinor(minor)
            .setPatch(patch)
            .build()
    }
}
