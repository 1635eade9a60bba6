package com.solnoria.logging

import java.io.IOException

/**
 * The interface for services that log analytics events.
 */
interface AnalyticsLogger {

    /**
     * Analytics configuration.
     *
     * @property isEnabled: Whether the analytics is enabled.
     * @property disabledTopics: Which topics are disabled.
     */
    data class Config(
        val isEnabled: Boolean = false,
        val disabledTopics: List<AnalyticsTopic> = emptyList()
    )

    /**
     * Update the analytics configuration.
     *
     * @param newConfig: The new configuration.
     */
    fun setAnalyticsConfig(newConfig: Config)

    /**
     * Log an event under a topic with its data. shouldWriteToLog defaults to true, so callers must
     * pass false explicitly to opt out.
     */
    fun logEvent(topic: AnalyticsTopic, topicData: Map<String, String>, shouldWriteToLog: Boolean = true)

    /**
     * Log an event with app data.
     *
     * @param topic: The topic to associate the event with.
     * @param topicData: The data associated with the event.
     * @param includeAppInstallationUUID: Whether to include the app installation UUID.
     */
    fun logEventWithAppData(
        topic: AnalyticsTopic,
        topicData: Map<String, String>,
        includeAppInstallationUUID: Boolean = true
    )

    /**
     * Log an error event. The map has the shape built by AnalyticsError.errorData, with code,
     * domain, detail and phoneModel keys, but any string map is accepted.
     */
    fun logErrorEvent(
        errorData: Map<String, String>
    )

    /**
     * Encode a topic and its data into a string.
     *
     * @param topic: The topic to encode.
     * @param topicData: The data to encode.
     *
     * @return A string representing the topic and its data.
     */
    fun encodeToString(
        topic: AnalyticsTopic,
        topicData: Map<String, String>
    ): String

    /**
     * Flush the analytics log.
     *
     * @throws IOException: If the log cannot be flushed due to an I/O error.
     *
     * @return The logged events.
     */
    @Throws(IOException::class)
    fun flushEventLog(): List<List<AnalyticsLogEvent>>
}
