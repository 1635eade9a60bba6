/*
 * Serializable trip interval held as a Duration through DurationSerializer.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable
import java.time.Duration

@Serializable
data class TripConfig(@Serializable(with = DurationSerializer::class) val tripIntervalSeconds: Duration)
