package com.solnoria.communication

import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceResponseDto
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceResult as ActivateDeviceResultProto

/** Result of a device activation attempt. */
public enum class ActivateDeviceResult {
    /** Activation completed successfully. */
    ACTIVATED,

    /** The device model variant is invalid. */
    INVALID_DEVICE_MODEL_VARIANT,

    /** Activation failed. */
    FAILED,

    /** The device was already activated. */
    ALREADY_ACTIVATED,

    /** The activation code has expired. */
    ACTIVATION_CODE_EXPIRED,

    /** The activation result was undefined or unrecognized. */
    UNKNOWN;

    public companion object {
        internal fun fromDto(dto: ActivateDeviceResponseDto): ActivateDeviceResult {
            // The when has no else branch, so a newly added proto value stops compilation until it
            // is mapped here.
            return when (dto.result) {
                ActivateDeviceResultProto.ActivateDeviceResultActivated -> ACTIVATED
                ActivateDeviceResultProto.ActivateDeviceResultFailed -> FAILED
                ActivateDeviceResultProto.ActivateDeviceResultFailedAlreadyActivated -> ALREADY_ACTIVATED
                ActivateDeviceResultProto.ActivateDeviceResultFailedInvalidDeviceModelVariant -> INVALID_DEVICE_MODEL_VARIANT
                ActivateDeviceResultProto.ActivateDeviceResultFailedActivationCodeExpired -> ACTIVATION_CODE_EXPIRED
                // Both the undefined value and UNRECOGNIZED, which protobuf uses for numbers this
                // build does not know, collapse to UNKNOWN.
                ActivateDeviceResultProto.ActivateDeviceResultUndefined -> UNKNOWN
                ActivateDeviceResultProto.UNRECOGNIZED -> UNKNOWN
            }
        }
    }
}
