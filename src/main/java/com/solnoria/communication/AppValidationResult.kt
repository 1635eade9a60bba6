/*
 * Converts the generated protobuf app installation validation result into a public enum, so
 * callers outside the module never need the generated type.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.AppInstallationValidationResultOuterClass.AppInstallationValidationResult

public enum class AppValidationResult {
    UNKNOWN,
    APP_NOT_SUPPORTED,
    VERSION_NOT_SUPPORTED,
    DEPRECATED,
    VALID;

    companion object
    {
        // The when has no else branch, so a new constant in AppInstallationValidationResult breaks
        // compilation until it is mapped here; UNRECOGNIZED, which protobuf gives for wire values
        // this build does not know, becomes UNKNOWN.
        internal fun fromResult(result: AppInstallationValidationResult): AppValidationResult {
            return when (result) {
                AppInstallationValidationResult.AppInstallationValidationResultValid -> VALID
                AppInstallationValidationResult.AppInstallationValidationResultAppNotSupported -> APP_NOT_SUPPORTED
                AppInstallationValidationResult.AppInstallationValidationResultVersionNotSupported ->
                    VERSION_NOT_SUPPORTED
                AppInstallationValidationResult.AppInstallationValidationResultVersionDeprecated -> DEPRECATED
                AppInstallationValidationResult.UNRECOGNIZED -> UNKNOWN
            }
        }
    }
}
