/*
 * Filters the items visited by a spatial index query, keeping the ways and POIs that lie within
 * their own search distances of one GPS location. Map.query passes one instance to Quadtree.query,
 * which calls visitItem once per candidate. The caller then reads the results from ways and
 * activePois.
 */
package com.solnoria.poi_detector.map

import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import org.locationtech.jts.index.ItemVisitor

class MapSelectVisitor(
    gpsLocation: GpsLocation,
    waySearchDistance: Double,
    poiSearchDistance: Double
) : ItemVisitor {

    private val mWays = HashSet<Way>()
    private val TAG = "MapSelectVisitor"
    private val mActivePois = HashSet<Poi>()
    private val mInactivePois = HashSet<Poi>()
    private val mGpsLocation: GpsLocation = gpsLocation
    private val mWaySearchDistance: Double = waySearchDistance
    private val mPoiSearchDistance: Double = poiSearchDistance

    /**
     * Adds the POI (Point of Interest) to the active POIs if it lies within the POI search distance.
     *
     * @param poi The POI (Point of Interest) object to be checked.
     */
    private fun addPoi(poi: Poi) {
        // Both points are converted to radians before the approximate distance is computed. The
        // POI's status plays no part in whether it is kept.
        val distanceFromVehicle = DistanceCalculator.equirectangularApproximationDistance(
            Math.toRadians(poi.x),
            Math.toRadians(poi.y),
            Math.toRadians(mGpsLocation.x),
            Math.toRadians(mGpsLocation.y)
        )
        if (distanceFromVehicle <= mPoiSearchDistance) {
            mActivePois.add(poi)
        }
    }


    private fun addWay(way: Way) {
        val distance = DistanceCalculator.haversineDistance(
            way, mGpsLocation
        )
        // Ways farther away than the way radius are dropped; Map.query widens that radius by the
        // location's accuracy.
        if (distance > mWaySearchDistance) {
            return
        }
        mWays.add(way)
    }

    val activePois: Set<Poi> get() = mActivePois

    val ways: Set<Way> get() = mWays

    /**
     * Index entries that are neither a Way nor a Poi, including null, are ignored.
     */
    override fun visitItem(item: Any?) {
        if (item is Way) {
            addWay(item)
        } else if (item is Poi) {
            addPoi(item)
        }
    }
}
