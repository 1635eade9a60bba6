package com.solnoria.communication

import com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto

/**
 * Information about an activated device.
 */
public data class ActivatedDevice(
    /** Serial number of the activated device. */
    val serialNumber: String,
    /** Major version of the device boot loader. */
    val bootLoaderVersionMajor: Int,
    /** Minor version of the device boot loader. */
    val bootLoaderVersionMinor: Int,
    /** Patch version of the device boot loader. */
    val bootLoaderVersionPatch: Int,
    /** Major version of the device firmware. */
    val firmwareVersionMajor: Int,
    /** Minor version of the device firmware. */
    val firmwareVersionMinor: Int,
    /** Patch version of the device firmware. */
    val firmwareVersionPatch: Int,
    /** Model identifier for the device. */
    val modelIdentifier: Int,
    /** Model variant for the device. */
    val modelVariant: Int,
    /** Model design revision for the device. */
    val modelDesignRevision: Int,
    /** Model hardware revision for the device. */
    val modelHardwareRevision: Int,
) {
    public companion object {
        /**
         * A sub-message that is not set yields zeros instead of an error. A device reporting no
         * firmware version therefore looks the same as one at 0.0.0, and callers cannot tell the
         * two apart.
         */
        internal fun fromDto(dto: DeviceDto): ActivatedDevice {
            // Each field checks its has flag before reading a nested value. An empty serial number
            // means none was reported, since protobuf returns an empty string for an unset string
            // field.
            return ActivatedDevice(
                serialNumber = dto.serialNumber ?: "",
                bootLoaderVersionMajor = if (dto.hasBootloaderVersion()) dto.bootloaderVersion.major else 0,
                bootLoaderVersionMinor = if (dto.hasBootloaderVersion()) dto.bootloaderVersion.minor else 0,
                bootLoaderVersionPatch = if (dto.hasBootloaderVersion()) dto.bootloaderVersion.patch else 0,
                firmwareVersionMajor = if (dto.hasFirmwareVersion()) dto.firmwareVersion.major else 0,
                firmwareVersionMinor = if (dto.hasFirmwareVersion()) dto.firmwareVersion.minor else 0,
                firmwareVersionPatch = if (dto.hasFirmwareVersion()) dto.firmwareVersion.patch else 0,
                modelIdentifier = if (dto.hasModel()) dto.model.identifier else 0,
                modelVariant = if (dto.hasModel()) dto.model.variant else 0,
                modelDesignRevision = if (dto.hasModel()) dto.model.designRevision else 0,
                modelHardwareRevision = if (dto.hasModel()) dto.model.hardwareRevision else 0,
            )
        }
    }
}
