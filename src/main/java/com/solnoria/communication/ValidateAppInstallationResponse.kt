/*
 * Turns the app validation DTO into a result plus an optional configuration model.
 */
package com.solnoria.communication

import androidx.annotation.Keep
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationResponseDto

@Keep
data class ValidateAppInstallationResponse(
    val appValidationResult: AppValidationResult,
    val appConfiguration: AppConfiguration?,
) {

    companion object {
        internal fun fromDto(dto: ValidateAppInstallationResponseDto) = with(dto) {
            ValidateAppInstallationResponse(
                appValidationResult = AppValidationResult.fromResult(result),
                appConfiguration = if (hasAppConfiguration())
                    appConfiguration.configModel
                else
                    null,
            )
        }
    }
}
