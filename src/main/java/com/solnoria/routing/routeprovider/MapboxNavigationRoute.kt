/*
 * Wraps one Mapbox directions route as a NavigationRoute, exposing its distance, duration and
 * label, plus a lazily built geometry and a flattened list of steps. The line string is decoded
 * once, together with its bounding box. The steps of every leg are chained into
 * MapboxNavigationStep objects that each know their neighbours. stepProgressForLocation asks every
 * step for its progress at a location, snaps to the nearest step within 50 m and totals the
 * remaining distance and duration from there. Equality and hashing depend only on the route
 * geometry.
 */
package com.solnoria.routing.routeprovider

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.LineString
import com.mapbox.turf.TurfMeasurement
import com.solnoria.location.point
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.NavigationStep
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class MapboxNavigationRoute(private val route: DirectionsRoute, override val label: String) : NavigationRoute {
    /**
     * The id is random for each instance, so two wrappers of the same route have different ids
     * even though equals holds between them.
     */
    override val id: String = UUID.randomUUID().toString()

    override val distance: Double
        get() = route.distance()
    override val duration: Double
        get() = route.duration()
    /**
     * Computed on first access: the polyline is decoded at precision 6, and the bounding box is
     * the minimum and maximum of the decoded coordinates.
     */
    val lineString: LineString by lazy {
        val lineString = LineString.fromPolyline(route.geometry() ?: "", Constants.PRECISION_6)
        // These extreme start values ensure the first coordinate replaces every bound.
        var maxLongitude = -Double.MAX_VALUE
        var maxLatitude = -Double.MAX_VALUE
        var minLongitude = Double.MAX_VALUE
        var minLatitude = Double.MAX_VALUE
        for (point in lineString.coordinates()) {
            minLatitude = min(minLatitude, point.latitude())
            minLongitude = min(minLongitude, point.longitude())
            maxLatitude = max(maxLatitude, point.latitude())
            maxLongitude = max(maxLongitude, point.longitude())
        }
        val boundingBox = BoundingBox.fromLngLats(minLongitude, minLatitude, maxLongitude, maxLatitude)
        LineString.fromLngLats(lineString.coordinates(), boundingBox)
    }

    /**
     * Steps keep their order across legs, so the neighbour links cross leg boundaries; the first
     * step has no previous step and the last has no next one.
     */
    private val steps: List<MapboxNavigationStep> by lazy {
        val legSteps = mutableListOf<LegStep>()
        route.legs()?.forEach { leg ->
            leg.steps()?.let { legSteps.addAll(it) }
        }
        legSteps.mapIndexed { i, step ->
            MapboxNavigationStep(
                step = step,
                previousStep = legSteps.getOrNull(i.dec()),
                nextStep = legSteps.getOrNull(i.inc()),
            )
        }
    }

    /**
     * Routes with equal geometry strings are equal, and a route with null geometry is equal only
     * to itself.
     */
    override fun equals(other: Any?) =
        this === other ||
            ((other as? MapboxNavigationRoute)?.route?.geometry()?.equals(route.geometry()) ?: false)

    override fun hashCode(): Int = route.geometry()?.hashCode() ?: 0

    override fun stepAtIndex(index: Int): NavigationStep {
        // The index is clamped to the step range; with 5 steps, an index of 7 gives step 4 and an
        // index of -3 gives step 0.
        val indexToUse = min(max(index, 0), steps.size - 1)
        return steps[indexToUse]
    }

    override fun stepProgressForLocation(location: Location): NavigationRoute.RouteProgressResult {
        // These placeholders are used only if no step is within 50 m, in which case the method
        // returns Diverged before reading them.
        var closestStep: MapboxNavigationStep.StepProgress = MapboxNavigationStep.StepProgress(Location(""), 0.0, 0.0, 0.0, 0.0)
        var closestStepIndex = -1
        var minDistanceToThisStep: Double = Double.MAX_VALUE
        var distanceTraveledOverall = 0.0
        var durationTraveledOverall = 0.0
        for ((stepIndex, step) in steps.withIndex()) {
            val currentStepProgress = step.progressForLocation(location)

            // This is the distance in metres between the point snapped onto the step and the raw
            // location.
            val distance =
                TurfMeasurement.distance(
                    currentStepProgress.location.point,
                    location.point,
                    "meters",
                ).coerceAtLeast(0.0)

            // The closest step within 50 m restarts the totals from its remaining part; later steps add to them
            if (distance < minDistanceToThisStep && distance <= 50) {
                // A reset discards the full lengths added for earlier steps, so the total ends as
                // the closest step's remaining part plus the full length of every later step. For
                // steps of 100, 200 and 300 m with 80 m left in the second step, the result is 80
                // + 300 = 380.
                closestStep = currentStepProgress
                minDistanceToThisStep = distance
                closestStepIndex = stepIndex
                distanceTraveledOverall = currentStepProgress.remainingDistance
                durationTraveledOverall = currentStepProgress.remainingDuration
            } else {
                distanceTraveledOverall += step.distance
                durationTraveledOverall += step.duration
            }
        }

        // minDistanceToThisStep stays at MAX_VALUE when no step came within 50 m.
        if (minDistanceToThisStep > 50) {
            return NavigationRoute.RouteProgressResult.Diverged
        }
        val locationCopy = closestStep.location
        // The accuracy is widened by the snap distance, so a fix accurate to 5 m that was snapped
        // 12 m away reports 17 m.
        locationCopy.accuracy = location.accuracy + minDistanceToThisStep.toFloat()
        locationCopy.altitude = location.altitude
        locationCopy.speed = location.speed
        locationCopy.bearing = location.bearing
        return NavigationRoute.RouteProgressResult.RouteProgress(
            stepIndex = closestStepIndex,
            stepProgress = closestStep.progress,
            stepRemainingDistance = closestStep.remainingDistance,
            stepRemainingDuration = closestStep.remainingDuration,
            totalRemainingDistance = distanceTraveledOverall,
            totalRemainingDuration = durationTraveledOverall,
            pathBearingAtSnappedLocation = closestStep.pathBearingAtProgressPoint,
            snappedLocation = locationCopy,
        )
    }

    /**
     * Produces text such as the label followed by "(12345m 900s)", with both values truncated to
     * integers.
     */
    override fun toString(): String = "$label(${distance.toInt()}m ${duration.toInt()}s)"

    companion object
}
