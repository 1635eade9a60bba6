/*
 * Holds one device's subscription state result and builds it from the service DTO, converting the
 * nested enum, sale and timestamp into local types.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass
import com.solnoria.communication.utility.toInstant
import java.time.Instant

data class DeviceSubscriptionStateResult (
    val serialNumber: String,
    val state: DeviceSubscriptionState,
    val sale: Sale?,
    val activationDeadline: Instant?
) {

    companion object {
        /**
         * Optional message fields are checked with hasSale and hasActivationDeadline because
         * protobuf getters return a default instance, not null, when unset.
         */
        internal fun fromDto(dto: FeatureServiceOuterClass.GetDeviceSubscriptionStateResultDto) = DeviceSubscriptionStateResult(
            serialNumber = dto.deviceSerialNumber,
            state = DeviceSubscriptionState.fromResult(dto.deviceSubscriptionState),
            sale = if (dto.hasSale()) Sale.fromDto(dto.sale) else null,
            activationDeadline = if (dto.hasActivationDeadline()) dto.activationDeadline.toInstant() else null
        )
    }
}
