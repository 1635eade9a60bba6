/*
 * Serializable holder of one integer distance interval in meters.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class TailbackWarningDetectionConfiguration(val logIntervalDistanceMeters: Int)
