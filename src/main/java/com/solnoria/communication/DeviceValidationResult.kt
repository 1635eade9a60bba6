/*
 * Local enum for the outcome of validating a device, with an internal converter from the shared
 * DTO enum.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.DeviceValidationResultOuterClass

enum class DeviceValidationResult {
    VALID,
    LOCKED_OUT,
    APP_INSTALLATION_NOT_FOUND,
    DEVICE_NOT_ACTIVE,
    UNKNOWN;

    companion object {
        /**
         * Exhaustive when expression, so adding a constant to the DTO enum breaks compilation
         * until it is mapped.
         */
        internal fun fromResult(result: DeviceValidationResultOuterClass.DeviceValidationResult) = when(result) {
            DeviceValidationResultOuterClass.DeviceValidationResult.DeviceValidationResultValid -> VALID
            DeviceValidationResultOuterClass.DeviceValidationResult.DeviceValidationResultLockedOut -> LOCKED_OUT
            DeviceValidationResultOuterClass.DeviceValidationResult.DeviceValidationResultAppInstallationNotFound -> APP_INSTALLATION_NOT_FOUND
            DeviceValidationResultOuterClass.DeviceValidationResult.DeviceValidationResultDeviceNotActive -> DEVICE_NOT_ACTIVE
            // UNRECOGNIZED, produced for wire values unknown to this client, is the only constant
            // that maps to UNKNOWN.
            DeviceValidationResultOuterClass.DeviceValidationResult.UNRECOGNIZED -> UNKNOWN
        }
    }
}
