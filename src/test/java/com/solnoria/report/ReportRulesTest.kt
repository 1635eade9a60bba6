/*
 * Exercises ReportRules.validate with mobile-speed-camera ReportEvents that differ in action,
 * detection info and road info, against a location with or without a heading. Passing events yield
 * ValidationResult.Valid. Failing ones list every broken rule's message, read through
 * errorsOrEmpty. An action without rules yields NoRules with a message naming it.
 */
package com.solnoria.report

import android.app.Application
import android.location.Location
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportEventDetectionInfo
import com.solnoria.communication.ReportEventDetectionState
import com.solnoria.communication.ReportEventDetectionStrategy
import com.solnoria.communication.ReportEventRoadInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.PoiType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules a hazard report must meet before it is sent with ReportPoi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportRulesTest {
    private val fix = GpsLocation(Location("gps").apply {
        latitude = 59.91; longitude = 10.75; speed = 20f; bearing = 90f; accuracy = 5f
    })
    /**
     * The way id "way-1" is non-empty, so this default road info passes the road rules.
     */
    private val road = ReportEventRoadInfo("way-1", "Ring 1", "", "NO", false)
    /**
     * A confirmable mobile-speed-camera detection; CONFIRM reports need one and NEW reports must
     * not carry one.
     */
    private val detection = ReportEventDetectionInfo(
        "poi-1", PoiType.MOBILE_SPEED_CAMERA, ReportEventDetectionState.CONFIRMABLE, 4.0, 120.0,
        ReportEventDetectionStrategy.CLASSIC, true,
    )

    /**
     * With the defaults the event is a passing NEW report: saved location, right road side, road
     * info present and no detection.
     */
    private fun event(action: ReportAction, detectionInfo: ReportEventDetectionInfo? = null, roadInfo: ReportEventRoadInfo? = road) =
        ReportEvent(
            reportablePoi = ReportablePoi.MOBILE_SPEED_CAMERA,
            useSavedLocation = true,
            roadSide = RoadSide.RIGHT,
            reportAction = action,
            reportSource = ReportEvent.ReportSource.Phone,
            detectionInfo = detectionInfo,
            roadInfo = roadInfo,
        )

    @Test
    fun newAndConfirmReportsAreCheckedByTheirOwnRules() {
        assertEquals(ReportRules.ValidationResult.Valid, ReportRules.validate(event(ReportAction.NEW), fix))
        assertEquals(ReportRules.ValidationResult.Valid, ReportRules.validate(event(ReportAction.CONFIRM, detection), fix))

        // A new report carries no detection; a confirmation needs one.
        assertEquals(
            listOf("detectionInfo must be null for new report"),
            ReportRules.validate(event(ReportAction.NEW, detection), fix).errorsOrEmpty,
        )
        // A REJECT without detection info breaks five rules; only the count is checked here, not
        // the messages.
        assertEquals(5, ReportRules.validate(event(ReportAction.REJECT), fix).errorsOrEmpty.size)

        // Every failed rule is listed: a fix without heading and a report without road info.
        val noHeading = GpsLocation(Location(fix.backingLocation).apply { removeBearing() })
        // The messages come in the order the rules run, and a null roadInfo fails both the null
        // check and the wayId check.
        assertEquals(
            listOf("Location must have heading", "roadInfo must not be null", "roadInfo.wayId must not be empty"),
            ReportRules.validate(event(ReportAction.NEW, roadInfo = null), noHeading).errorsOrEmpty,
        )

        // NoRules is compared by equality, so its message text must match exactly.
        assertEquals(
            ReportRules.ValidationResult.NoRules("No rules for action: ${ReportAction.UNDEFINED}"),
            ReportRules.validate(event(ReportAction.UNDEFINED), fix),
        )
    }
}
