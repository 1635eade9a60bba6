/*
 * Serializable pair of integer cooldown durations: one after leaving congestion, one after a
 * congestion alarm.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class CongestionAlarmConfiguration(
    val cooldownDurationAfterLeavingCongestionSeconds: Int,
    val cooldownDurationAfterCongestionAlarmSeconds: Int
)
