package com.solnoria.communication

import kotlinx.serialization.Serializable

/** Congestion-alarm related configuration. */
@Serializable
public data class AlarmConfiguration(
    /** Congestion alarm configuration. */
    val congestionAlarmConfiguration: CongestionAlarmConfiguration
)
