/*
 * Serializable tuning values for detecting slow-moving traffic: speed thresholds, a reporting
 * interval, and the relative speed and minimum duration for entering and for exiting the
 * slow-moving state.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class SlowMovingTrafficConfiguration(
  val minimumSpeedLimit: Double,
  val standardSpeedWhenSpeedLimitIsUnlimited: Double,
  val reportingIntervalSeconds: Int,
  val relativeSpeedForEnteringSloMo: Double,
  val minimumDurationForEnteringSloMo: Int,
  val relativeSpeedForExitingSloMo: Double,
  val minimumDurationForExitingSloMo: Int
) {
  companion object {
    /**
     * Preset instance with both speed fields set to 999.0 and fixed entry, exit and interval
     * values.
     */
    val disabled = SlowMovingTrafficConfiguration(
      minimumSpeedLimit = 999.0,
      standardSpeedWhenSpeedLimitIsUnlimited = 999.0,
      reportingIntervalSeconds = 60,
      relativeSpeedForEnteringSloMo = 0.4,
      minimumDurationForEnteringSloMo = 60,
      relativeSpeedForExitingSloMo = 0.7,
      minimumDurationForExitingSloMo = 60
    )
  }
}
