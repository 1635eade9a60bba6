/*
 * Contract for detectors that turn a POI, its optional way, a GPS fix and the time into a
 * PoiDetection or null, and report their PoiDetectorType.
 */
package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.PoiDetectorType
import java.util.Calendar

interface PoiDetector {
    fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection?

    val poiDetectorType: PoiDetectorType
}
