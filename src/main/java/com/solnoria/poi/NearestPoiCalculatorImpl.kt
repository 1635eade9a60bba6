/*
 * Finds the nearest relevant POI ahead of the client and reports it only when it is closer than
 * the black-screen distance from preferences. A candidate must not be a speed-limited road, must
 * have its type enabled in preferences, must lie within 90° of the client's heading, and must have
 * at least one end heading facing the client. Survivors get a haversine distance, and the smallest
 * one is kept. Its road name comes from the first map-match candidate's way.
 */
package com.solnoria.poi

import com.solnoria.geospatial.BearingCalculator
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.map_matching.PoiMapMatcher
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.utility.Preferences

import kotlin.math.abs

import org.locationtech.jts.geom.Point

/**
 * Both limits are strict: a difference of exactly 90° fails.
 */
private const val pointTowardsEachOtherMaxHeadingDifference = 90
private const val absoluteBearingDiffThreshold = 90.0

class NearestPoiCalculatorImpl(private val prefs: Preferences) : NearestPoiCalculator {
    private fun absoluteBearingDifference(gpsLocation: GpsLocation, poiPoint: Point): Double {
        // The bearing is normalised into [0, 360) and the difference folded into [0, 180]. For
        // example, a bearing of 350 and a heading of 10 give 340, then min(340, 20) = 20.
        val bearing = (Math.toDegrees(BearingCalculator.azimuth(gpsLocation, poiPoint)) + 360.0) % 360.0
        val difference = abs(bearing - gpsLocation.heading) % 360.0
        return minOf(difference, 360.0 - difference)
    }

    private fun isInFrontOfClientAndPointingTowards(poi: Poi, gpsLocation: GpsLocation): Boolean {
        // The Poi is passed where a Point is expected, so the angle is measured to the POI's own
        // position.
        val absoluteBearingDifference = absoluteBearingDifference(gpsLocation, poi)
        return absoluteBearingDifference < absoluteBearingDiffThreshold &&
                isPoiPointingTowardsClient(poi.geometry.firstHeading, poi.geometry.lastHeading, gpsLocation)
    }

    private fun isPoiEnabled(poi: Poi): Boolean {
        return prefs.getPoiTypeEnabled(PoiViewModel(poi).poiType)
    }

    private fun isPointTowardsEachOther(speedCameraHeading: Double, clientHeading: Double, maxHeadingDifference: Int = pointTowardsEachOtherMaxHeadingDifference): Boolean {
        if (speedCameraHeading == 0.0) {
            // special case: a heading of 0.0 is treated as no heading
            return false
        }

        // flip the speed camera heading before comparing it with the client heading
        val speedCameraHeadingFlipped = (speedCameraHeading + 180.0) % 360.0
        // For example, a camera heading of 90 flips to 270; with a client heading of 250 the
        // difference is 20, which is under 90, so they face each other.
        val headingDifference = abs(speedCameraHeadingFlipped - clientHeading) % 360.0
        return minOf(headingDifference, 360.0 - headingDifference) < maxHeadingDifference
    }

    private fun isPoiPointingTowardsClient(firstHeading: Double, lastHeading: Double, gpsLocation: GpsLocation): Boolean {
        // Matching either end's heading is enough.
        return isPointTowardsEachOther(firstHeading, gpsLocation.heading) || isPointTowardsEachOther(lastHeading, gpsLocation.heading)
    }

    override fun findNearestPoi(
        pois: Iterable<Poi>,
        gpsLocation: GpsLocation,
        poiMapMatcher: PoiMapMatcher
    ): PoiResult<NearestPoiDetection> {
        val poisWithDistances = pois.filter { poi ->
            poi.type != PoiType.SPEED_LIMITED_ROAD && isPoiEnabled(poi) && isInFrontOfClientAndPointingTowards(poi, gpsLocation)
        }.map { poi -> poi to DistanceCalculator.haversineDistance(poi, gpsLocation) }

        // On equal distances, minByOrNull keeps the first one in iteration order.
        val nearestPoiToClient = poisWithDistances.minByOrNull { (_: Poi, distance) -> distance }

        // The check is strict: a POI exactly at the black-screen distance gives NoResult.
        val isWithinBlackScreenRange = nearestPoiToClient?.takeIf { it.second < prefs.blackScreenTimingInMeters }

        if (isWithinBlackScreenRange != null) {
            val poi = isWithinBlackScreenRange.first
            val distance = isWithinBlackScreenRange.second
            // The road name stays null when the POI has no match candidates or the first way has
            // no name.
            val nearestWay = poiMapMatcher.poiMapMatchCandidates()[poi]?.firstOrNull()?.way
            val nearestRoadName = nearestWay?.wayName

            val nearestPoiDetection = NearestPoiDetection(poi, distanceInMeters = distance, roadName = nearestRoadName)
            return Result(nearestPoiDetection)
        }

        return NoResult
    }
}
