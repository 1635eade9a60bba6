/*
 * Wraps the device validation DTO as a result, the challenge bytes and an optional sale; equals,
 * hashCode and toString are written by hand so the byte array counts by content.
 */
package com.solnoria.communication

import androidx.annotation.Keep
import solnoria.protobuf.DeviceServiceOuterClass.ValidateDeviceResponseDto

@Keep
class ValidateDeviceResponse(
    val deviceValidationResult: DeviceValidationResult,
    val challengeResponse: ByteArray,
    val sale: Sale?,
) {
    /**
     * Responses holding equal bytes in different arrays compare equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ValidateDeviceResponse

        if (deviceValidationResult != other.deviceValidationResult) return false
        if (!challengeResponse.contentEquals(other.challengeResponse)) return false
        if (sale != other.sale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceValidationResult.hashCode()
        // contentHashCode keeps hashes consistent with equals' content comparison.
        result = 31 * result + challengeResponse.contentHashCode()
        result = 31 * result + (sale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValidateDeviceResponse(deviceValidationResult=$deviceValidationResult, challengeResponse=${challengeResponse.contentToString()}, sale=$sale)"
    }

    companion object {
        internal fun fromDto(dto: ValidateDeviceResponseDto) = with(dto) {
            ValidateDeviceResponse(
                deviceValidationResult = DeviceValidationResult.fromResult(result),
                challengeResponse = this.challengeResponse.toByteArray(),
                sale = if (hasSale()) Sale.fromDto(this.sale) else null,
            )
        }
    }
}
