package com.solnoria.logging

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * An event to track during analytics logging.
 *
 * @property topic: The topic to associate the event with.
 * @property topicData: The data associated with the event.
 * @property timestamp: The moment when the event occurred.
 */
@Serializable
data class AnalyticsLogEvent(
    @Serializable(with = TopicSerializer::class)
    val topic: AnalyticsTopic,
    val topicData: Map<String, String>,
    @Serializable(with = InstantSerializer::class)
    val timestamp: Instant = Instant.now()
)
