/*
 * Checks in two ways that a DANGER hazard report with a chosen road side reaches the gateway as a
 * ReportDto. The first test steps ReportingFlow by hand, builds a ReportEvent from its result and
 * sends it through ReportSender to a GatewayStandIn. It then checks that a copy without road info
 * is refused before sending. The second test launches the signed-in app, drives until the current
 * way is "way-3", taps the map's report button, the danger entry and the right road side, and
 * keeps driving until the gateway has recorded a ReportDto.
 */
package com.solnoria.report

import android.app.Application
import android.location.Location
import com.solnoria.R
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportEventRoadInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2Impl
import com.solnoria.start.driveAlongCoastMotorway
import com.solnoria.start.find
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.stubs.gateway.GatewayStandIn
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
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnoria.PoiUiEvent
import com.solnoria.app_phone.App
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.ext.getServiceScope
import com.solnoria.poi.PoiManager
import com.solnoria.start.idleUntil
import com.solnoria.start.signedInMain
import com.solnoria.start.subscribedWithGpsOnly
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** A hazard chosen in the reporting flow, with its road side, is sent to the gateway with ReportPoi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HazardReportTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logger = testLogger(context)
    /**
     * Heading 90° (east) at 20 m/s with 5 m accuracy; the bearing matters because the report rules
     * reject a location without a heading.
     */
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
        // flowResult destructures into the chosen POI, the road side (RIGHT here) and the action.
        val (poi, side, action) = flow.flowResult
        // roadInfo carries the non-empty way id "way-1", which the report rules require.
        val event = ReportEvent(
            reportablePoi = poi, useSavedLocation = false, roadSide = side, reportAction = action,
            reportSource = ReportEvent.ReportSource.Phone, roadInfo = ReportEventRoadInfo("way-1", "E18", "", "NO", true),
        )

        // The GatewayStandIn records what it receives in state.reports, and it is closed in
        // finally so that it is shut down even when an assertion fails.
        val gateway = GatewayStandIn.start(0)
        try {
            val manager = gatewayClient(context, logger, "token-1", port = gateway.port())
            // The pending speed-limit repository gets its own Default-dispatcher scope and
            // preferences store, and ReportSender sends on an IO-dispatcher scope.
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
                // sendReport returns a Job, or null when the event is refused; join waits for the
                // send, and withTimeout fails the test after 30 s instead of letting it hang.
                withTimeout(30_000) { sender.sendReport(event, fix)!!.join() }
            }
            // single() fails if no ReportDto or more than one was recorded.
            val sent = gateway.state.reports.filterIsInstance<ReportDto>().single()
            assertEquals(ReportDto.ReportType.ReportTypeDanger, sent.reportType)
            assertEquals(ReportDto.PoiRoadSide.PoiRoadSideRight, sent.poiRoadSide.value)

            // A report without road info fails its rules and is not sent.
            assertNull(sender.sendReport(event.copy(roadInfo = null), fix))
            // Still one ReportDto, so the refused event never reached the gateway.
            assertEquals(1, gateway.state.reports.filterIsInstance<ReportDto>().size)
        } finally {
            gateway.close()
        }
    }

    /** A hazard report from the map during a trip on a motorway: the report button, the POI chooser, the road side, then a ReportDto at the gateway. */
    @Test
    @Config(application = App::class)
    fun hazardFromTheMapsReportButtonReachesTheGateway() = signedInMain({ gateway, user ->
        // The road-side choice is a feature of the subscription (the trip's start fetches it).
        subscribedWithGpsOnly(gateway, user, FeatureKey.ReportPoiRoadsideEnabled)
    }) { activity, gateway ->
        var lastEvent: PoiUiEvent? = null
        // Keeps the latest PoiUiEvent so the drive below can stop once the matched way is "way-3".
        getServiceScope().get<PoiManager>().poiUiEventObservable.subscribe { lastEvent = it }
        // The lambda is the drive's stop condition, here the map tile with the motorway way having
        // been matched.
        driveAlongCoastMotorway { lastEvent?.wayAtLocation?.wayId == "way-3" }

        val root = activity.window.decorView
        // The lookup is run again on each call because the chooser only exists after the report
        // button is tapped.
        val danger = { root.find { (it as? TextView)?.text == context.getString(R.string.danger) } }
        root.find { it.id == R.id.iv_map_launch_reporting }!!.performClick()
        // Waits for the danger label; the click on the next line goes to the label's parent view
        // rather than to the TextView itself.
        idleUntil { danger() != null }
        (danger()!!.parent as View).performClick()
        val rightSide = { root.find { it.id == R.id.iv_reporting_road_side_chooser_right_side } }
        // isShown needs the view and all its ancestors to be visible, so the tap waits until the
        // road-side step is on screen.
        idleUntil { rightSide()?.isShown == true }
        rightSide()!!.performClick()
        // The drive goes on until the gateway has recorded any ReportDto, after which the same
        // checks as in the first test apply.
        driveAlongCoastMotorway { gateway.state.reports.any { it is ReportDto } }

        val sent = gateway.state.reports.filterIsInstance<ReportDto>().single()
        assertEquals(ReportDto.ReportType.ReportTypeDanger, sent.reportType)
        assertEquals(ReportDto.PoiRoadSide.PoiRoadSideRight, sent.poiRoadSide.value)
    }
}
