/*
 * Wraps one Mapbox Directions leg step as a NavigationStep, using the previous and next steps only
 * to work out roundabout exit angles. The maneuver is built lazily from the step's type, modifier
 * and driving side, and roundabout types get an exit number and angle. The step geometry is
 * decoded once at construction, and progressForLocation snaps a location onto it to report
 * distance travelled, path bearing and what remains. playedVoiceInstructionIds is mutable state
 * that the class holds for its callers.
 */
package com.solnoria.routing.routeprovider

import android.location.Location
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.solnoria.location.location
import com.solnoria.location.point
import com.solnoria.routing.models.NavigationManeuver
import com.solnoria.routing.models.NavigationStep

internal class MapboxNavigationStep(
    private val step: LegStep,
    private val previousStep: LegStep?,
    private val nextStep: LegStep?
) : NavigationStep {

    /**
     * Built on first access and then cached; a missing Mapbox string is passed to each get lookup
     * as an empty string.
     */
    override val maneuver: NavigationManeuver by lazy {
        val drivingSide = NavigationManeuver.DrivingSide.get(step.drivingSide() ?: "")
        val type = NavigationManeuver.Type.get(step.maneuver().type() ?: "")
        // Only the five roundabout and rotary types carry an exit number (-1 when Mapbox gives
        // none) and a relative exit angle; every other type gets basic info with just the driving
        // side.
        val info = when (type) {
            NavigationManeuver.Type.ROUNDABOUT,
            NavigationManeuver.Type.ROTARY,
            NavigationManeuver.Type.ROUNDABOUT_TURN,
            NavigationManeuver.Type.EXIT_ROUNDABOUT,
            NavigationManeuver.Type.EXIT_ROTARY -> NavigationManeuver.Info.RoundaboutInfo(
                exitNumber = step.maneuver().exit() ?: -1,
                exitAngle = calculateRelativeExitAngle(type).toInt(),
                drivingSide = drivingSide
            )
            else -> NavigationManeuver.Info.BasicInfo(drivingSide = drivingSide)
        }
        NavigationManeuver(
            type = type,
            modifier = NavigationManeuver.Modifier.get(step.maneuver().modifier() ?: ""),
            info = info
        )
    }

    /**
     * Decoded at precision 6, so the geometry must have been encoded with six decimal places or
     * the coordinates come out scaled wrongly.
     */
    private val lineString = LineString.fromPolyline(step.geometry() ?: "", 6)

    override val instructions: String
        get() = step.maneuver().instruction() ?: ""

    override val roadName: String
        get() = step.name() ?: ""

    /**
     * Distance and duration are copied once at construction, in Mapbox's metres and seconds.
     */
    override val distance: Double = step.distance()

    override val duration: Double = step.duration()

    override val voiceInstructions: List<VoiceInstructions>?
        get() = step.voiceInstructions()

    /**
     * Starts empty and is never written by this class; callers record played instructions here.
     */
    override var playedVoiceInstructionIds: List<Int> = emptyList()

    /**
     * An exact match with the first or last vertex short-circuits to zero or full progress with
     * bearing 0.0; any other location is projected onto the polyline.
     */
    fun progressForLocation(location: Location): StepProgress {
        val point = location.point
        return if (point == lineString.coordinates().first()) {
            StepProgress(
                location = lineString.coordinates().first().location,
                pathBearingAtProgressPoint = 0.0,
                progress = 0.0,
                remainingDistance = distance,
                remainingDuration = duration
            )
        } else if (point == lineString.coordinates().last()) {
            StepProgress(
                location = lineString.coordinates().last().location,
                pathBearingAtProgressPoint = 0.0,
                progress = distance,
                remainingDistance = 0.0,
                remainingDuration = 0.0
            )
        } else {
            // The Feature returned by nearestPointOnLine holds the snapped Point on the step
            // geometry.
            val nearestPoint = TurfMisc.nearestPointOnLine(point, lineString.coordinates()).geometry() as Point

            // A snap onto the first vertex is reported as the step start, the same as an exact
            // match there.
            if (lineString.coordinates().first() == nearestPoint)
                StepProgress(
                    location = nearestPoint.location,
                    pathBearingAtProgressPoint = 0.0,
                    progress = 0.0,
                    remainingDistance = distance,
                    remainingDuration = duration
                )
            else {
                // The slice from the first vertex to the snapped point has a length equal to the
                // distance travelled along the step.
                val slicedLine = TurfMisc.lineSlice(lineString.coordinates().first(), nearestPoint, lineString)
                // Bearing of the last segment leading to the projected point, normalised to [0, 360)
                val pathBearing = TurfMeasurement.bearing(slicedLine.coordinates()[slicedLine.coordinates().size - 2], nearestPoint).run {
                    if (this < 0) this + 360 else this
                }

                val progress = TurfMeasurement.length(slicedLine, "metres")
                // Remaining time scales linearly with remaining distance: with distance 200,
                // duration 40 and progress 50, (1 - 0.25) * 40 = 30 seconds.
                val progressDuration = (1 - (progress / distance)) * duration

                StepProgress(
                    location = nearestPoint.location,
                    pathBearingAtProgressPoint = pathBearing,
                    progress = progress,
                    remainingDistance = (distance - progress).coerceAtLeast(0.0),
                    remainingDuration = progressDuration
                )
            }
        }
    }

    /**
     * Subtracts the bearing before entering from the bearing after exiting; entering types pair
     * this step with the next one, exit types pair the previous one with this step, and a missing
     * neighbour falls back to this step. For example, before 90 and after 30 gives -60, wrapped to
     * 300.
     */
    private fun calculateRelativeExitAngle(type: NavigationManeuver.Type): Double {
        val (entry, exit) = when(type) {
            NavigationManeuver.Type.ROUNDABOUT,
            NavigationManeuver.Type.ROTARY,
            NavigationManeuver.Type.ROUNDABOUT_TURN -> this.step to (nextStep ?: this.step)
            NavigationManeuver.Type.EXIT_ROUNDABOUT,
            NavigationManeuver.Type.EXIT_ROTARY -> (previousStep ?: this.step) to this.step
            else -> this.step to this.step
        }
        // A missing bearing counts as 0 degrees.
        val exitAngle = (exit.maneuver().bearingAfter()?.toDouble() ?: 0.0) -
            (entry.maneuver().bearingBefore()?.toDouble() ?: 0.0)
        return if (exitAngle < 0) exitAngle + 360 else exitAngle
    }

    /**
     * Progress and remaining distance are metres along the step geometry, remaining duration is
     * seconds, and the bearing is degrees in [0, 360).
     */
    data class StepProgress(
        val location: Location,
        val pathBearingAtProgressPoint: Double,
        val progress: Double,
        val remainingDistance: Double,
        val remainingDuration: Double
    )
}
