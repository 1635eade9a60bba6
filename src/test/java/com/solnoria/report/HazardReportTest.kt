package com.solnoria.report

import android.app.Application
import android.location.Location
import com.solnoria.R
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportEventRoadInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2Impl
import com.solnoria.stubs.gateway.GatewayStandIn
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J44: a hazard chosen in the reporting flow, with its road side, is sent to the gateway with ReportPoi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HazardReportTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logger = Logger(
        fileLoggingEnabled = false, context = context, encryption = null, configMap = emptyMap(),
        appInstallationUUID = { "test" },
        errorReporter = object : ErrorReporter { override fun reportError(t: Throwable, log: String) = Unit },
    )
    private val fix = GpsLocation(Location("gps").apply {
        latitude = 59.91; longitude = 10.75; speed = 20f; bearing = 90f; accuracy = 5f
    })

    @Test
    fun hazardWithRoadSideReachesTheGateway() {
        // A motorway with road-side choice enabled adds the road-side step after the POI chooser.
        val flow = ReportingFlow(ReportablePoi.DANGER, ReportingFlow.Params(true, true, ReportAction.NEW))!!
        assertEquals(ReportingFlow.ReportingStep.ROAD_SIDE_CHOICE, flow.nextStep())
        flow.updateResultWith(RoadSide.RIGHT)
        assertEquals(true, flow.isLastStep())
        val (poi, side, action) = flow.flowResult
        val event = ReportEvent(
            reportablePoi = poi, useSavedLocation = false, roadSide = side, reportAction = action,
            reportSource = ReportEvent.ReportSource.Phone, roadInfo = ReportEventRoadInfo("way-1", "E18", "", "NO", true),
        )

        val gateway = GatewayStandIn.start(0)
        try {
            val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
            val manager = ServerCommunicationManager(
                context, logger, context.getString(R.string.gateway_url), "", gateway.port(), 0, null,
                { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "token-1" } },
                MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
            )
            val sender = ReportSender(
                logger, manager,
                PendingSpeedLimitReportRepository2Impl(
                    logger, CoroutineScope(Dispatchers.Default), PendingSpeedLimitReportRepository2.PreferencesDataSource(context),
                ),
                scope = CoroutineScope(Dispatchers.IO),
            )
            runBlocking {
                // Reports go out on the channel an earlier call of the app has opened.
                runCatching { manager.getUserSettings() }
                withTimeout(30_000) { sender.sendReport(event, fix)!!.join() }
            }
            val sent = gateway.state.reports.filterIsInstance<ReportDto>().single()
            assertEquals(ReportDto.ReportType.ReportTypeDanger, sent.reportType)
            assertEquals(ReportDto.PoiRoadSide.PoiRoadSideRight, sent.poiRoadSide.value)

            // A report without road info fails its rules and is not sent.
            assertNull(sender.sendReport(event.copy(roadInfo = null), fix))
            assertEquals(1, gateway.state.reports.filterIsInstance<ReportDto>().size)
        } finally {
            gateway.close()
        }
    }
}
