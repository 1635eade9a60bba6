package com.solnoria.map

import android.location.Location
import com.mapbox.geojson.LineString
import com.solnoria.geospatial.extensions.asMapboxLineString
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.ActiveWays.ChangeEvent
import com.solnoria.poi_detector.map_matching.Candidate
import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm
import com.solnoria.poi_detector.map_snapping.NearbyWays

/**
 * The road network around the point a speed-limit report is placed at: the ways loaded from the
 * map tiles near it, and the way (candidate) the point snaps to.
 */
class MapSnappingManager internal constructor(
    private val logger: Logger,
    private val nearbyWays: NearbyWays,
    private val algorithm: SolnoriaMapMatchAlgorithm,
) {
    private var ways: Set<Way> = emptySet()
    private var pendingCallback: ((Boolean) -> Unit)? = null

    init {
        nearbyWays.ways.subscribe({ event ->
            when (event) {
                is ChangeEvent.Changed -> ways = ways - event.old.toSet() + event.new
                ChangeEvent.Unchanged -> Unit
                ChangeEvent.NoWays -> logger.debug(TAG, "No ways around the location")
            }
            pendingCallback?.invoke(event !is ChangeEvent.NoWays)
        })
    }

    /**
     * Loads the ways around the location; the callback tells whether any were found. A report
     * reopened from a draft loads at once, other moves wait for the map to settle.
     */
    fun queryWaysForLocation(location: Location, fromDraft: Boolean, callback: (Boolean) -> Unit) {
        pendingCallback = callback
        nearbyWays.requestWays(location, ignoreThrottle = fromDraft)
    }

    /** The loaded ways, nearest to the location first. */
    fun getNearbyWaysAsLineStrings(location: Location): List<LineString> {
        val gpsLocation = GpsLocation(location)
        return ways.sortedBy { it.project(gpsLocation).distanceErrorMeters }
            .map { it.coordinates.asMapboxLineString() }
    }

    /** The loaded way nearest to the location, projected onto; null while none is loaded. */
    fun getClosestCandidateForLocation(location: Location, fromDraft: Boolean): Candidate? =
        algorithm.projectGpsLocationToWays(GpsLocation(location), ways)
            .minByOrNull { it.projection.distanceErrorMeters }

    private companion object {
        const val TAG = "SolnoriaAppMapSnappingManager"
    }
}
