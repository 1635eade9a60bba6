package com.solnoria.logging

import android.content.Context
import java.io.File
import java.io.IOException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps analytics events, one JSON line each, in a file under filesDir until they are flushed.
 * Events are kept only while the configuration is enabled, their topic is not disabled and
 * [fileLoggingEnabled] allows writing.
 */
class AnalyticsLoggerImpl(
    context: Context,
    private val configMap: Map<String, String>,
    private val appInstallationUUID: () -> String,
    private val fileLoggingEnabled: () -> Boolean,
) : AnalyticsLogger {

    private val eventFile = File(context.filesDir, EVENT_FILE_NAME)
    @Volatile
    private var config = AnalyticsLogger.Config()

    override fun setAnalyticsConfig(newConfig: AnalyticsLogger.Config) {
        config = newConfig
    }

    override fun logEvent(topic: AnalyticsTopic, topicData: Map<String, String>, shouldWriteToLog: Boolean) {
        val currentConfig = config
        if (!currentConfig.isEnabled || topic in currentConfig.disabledTopics || !fileLoggingEnabled()) return
        synchronized(eventFile) {
            eventFile.appendText(Json.encodeToString(AnalyticsLogEvent(topic, topicData)) + "\n")
        }
    }

    override fun logEventWithAppData(
        topic: AnalyticsTopic,
        topicData: Map<String, String>,
        includeAppInstallationUUID: Boolean
    ) {
        val appData = if (includeAppInstallationUUID) configMap + ("appInstallationUUID" to appInstallationUUID()) else configMap
        logEvent(topic, appData + topicData)
    }

    override fun logErrorEvent(errorData: Map<String, String>) {
        logEvent(AnalyticsTopic.Error, errorData)
    }

    override fun encodeToString(topic: AnalyticsTopic, topicData: Map<String, String>): String =
        Json.encodeToString(AnalyticsLogEvent(topic, topicData))

    /**
     * Returns the kept events in batches of at most [BATCH_SIZE] and empties the file.
     */
    @Throws(IOException::class)
    override fun flushEventLog(): List<List<AnalyticsLogEvent>> = synchronized(eventFile) {
        if (!eventFile.exists()) return emptyList()
        val events = eventFile.readLines().filter { it.isNotBlank() }.map { Json.decodeFromString<AnalyticsLogEvent>(it) }
        eventFile.delete()
        events.chunked(BATCH_SIZE)
    }

    private companion object {
        const val EVENT_FILE_NAME = "analytics_events.txt"
        const val BATCH_SIZE = 100
    }
}
