/*
 * Holds three integer thresholds for emergency vehicle detection; none has a default, so a decoded
 * payload must carry each of them.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class EmergencyVehicleDetectionConfiguration(
    val triggerDistanceMeters: Int,
    val triggerDistanceSeconds: Int,
    val convergenceDeltaSeconds: Int,
)
