/*
 * Builds a real Logger with file logging off, no encryption, a fixed app name and a fixed
 * installation id, then enables analytics. It feeds two start/stop pairs to
 * ScreenViewAnalyticsStatistics and flushes the logger's event log to see which events were kept.
 * The "map" view lasts 1230 ms and yields one event; the "menu" view spans two days and yields
 * none.
 */
package com.solnoria.data

import android.app.Application
import com.solnoria.logging.AnalyticsLogger
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController.PlatformType
import com.solnoria.ui.main.ScreenViewTracker.ScreenView
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Screen views become ScreenView analytics events, kept by the logger until they are flushed for sending. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenViewAnalyticsTest {
    /**
     * appName from configMap and the value of the appInstallationUUID lambda both reappear in the
     * event's topicData, as the expected map shows.
     */
    private val logger = Logger(
        fileLoggingEnabled = false,
        context = RuntimeEnvironment.getApplication(),
        encryption = null,
        configMap = mapOf("appName" to "test"),
        appInstallationUUID = { "installation-1" },
        errorReporter = object : ErrorReporter {
            // Reported errors are dropped so they cannot affect the logged events.
            override fun reportError(t: Throwable, log: String) = Unit
        },
    )

    @Test
    fun aScreenViewIsLoggedWithItsDurationAndASpanOverADayIsNot() {
        // Analytics is switched on before any screen view is fed to the statistics.
        logger.setAnalyticsConfig(AnalyticsLogger.Config(isEnabled = true))
        val statistics = ScreenViewAnalyticsStatistics(logger)
        val start = Instant.parse("2026-01-01T10:00:00Z")

        statistics.updateScreenViewStatistics(ScreenView.Start("map", start, PlatformType.MOBILE))
        // The span is 1230 ms, which appears as the string "1.3" in the expected topic data.
        statistics.updateScreenViewStatistics(ScreenView.Stop("map", start.plusMillis(1230), PlatformType.MOBILE))
        statistics.updateScreenViewStatistics(ScreenView.Start("menu", start, PlatformType.MOBILE))
        // This view spans two days, longer than a day, so no event may come from it.
        statistics.updateScreenViewStatistics(ScreenView.Stop("menu", start.plus(Duration.ofDays(2)), PlatformType.MOBILE))

        // flushEventLog returns nested lists; flatten().single() requires exactly one event across
        // all of them.
        val event = logger.flushEventLog().flatten().single()
        assertEquals(AnalyticsTopic.ScreenView, event.topic)
        assertEquals(
            mapOf("appName" to "test", "appInstallationUUID" to "installation-1", "name" to "map", "duration" to "1.3"),
            event.topicData,
        )
    }
}
