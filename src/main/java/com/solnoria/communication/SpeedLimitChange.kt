package com.solnoria.communication

import com.solnoria.utility.MetersPerSecond

/**
 * @param isSpeedLimitZone True if we're in a speed limit zone, false if we've exited the zone.
 * @param reportedSpeedLimit Always populated, contains the reported speed limit value or a fallback value
 * @param reportedSpeedLimitType The kind of the reported speed limit
 * @param speedLimitDisplayedAtTimeOfReport The speed limit as displayed by the system
 *        at the moment when the report was generated, if any
 */
data class SpeedLimitChange(
  val isSpeedLimitZone:                  Boolean,
  val reportedSpeedLimit:                MetersPerSecond,
  val reportedSpeedLimitType:            ReportedSpeedLimitType,
  val speedLimitDisplayedAtTimeOfReport: MetersPerSecond?,
)
