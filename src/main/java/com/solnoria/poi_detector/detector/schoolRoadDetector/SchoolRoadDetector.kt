/*
 * Decides whether the vehicle is inside a school road zone and remembers, per poi uuid, the last
 * INFO or ALARM it reported. The inherited detectZone rates the poi's path. A first INFO for a poi
 * is raised to ALARM, and the map is updated before the detection is built.
 */
package com.solnoria.poi_detector.detector.schoolRoadDetector

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.BasePoiDetector
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import java.util.Calendar
import java.util.TimeZone

/**
 * Stateful. The previous type is kept per school road poi uuid; pois outside their zone are not
 * kept.
 */
class SchoolRoadDetector(logger: Logger) : BasePoiDetector(PoiDetectorType.SchoolRoadDetector, logger) {
    
    /**
     * Holds an entry only while a poi gives INFO or ALARM. A NONE result removes the entry, so a
     * later return to the zone counts as new.
     */
    private val mPreviousDetectionTypes = HashMap<String, DetectionType>()
    
    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? {
        when (poi.type) {
            PoiType.SCHOOL_ROAD -> {
                // Line-shaped pois return before the map is read or changed, so no entry is ever
                // made for them.
                if (poi.geometry.type == GeometryType.LINE) {
                    // detection zone is needed
                    return null
                }
                val detectionTypeToLocation = detectZone(poi.geometry.path, gpsLocation)
                val previousDetectionType = mPreviousDetectionTypes[poi.uuid] ?: DetectionType.NONE
                // an info right after NONE is raised to an alarm (missed info)
                val detectionType = if (detectionTypeToLocation == DetectionType.INFO && previousDetectionType == DetectionType.NONE) {
                    DetectionType.ALARM
                } else {
                    detectionTypeToLocation
                }
                if (detectionType == DetectionType.NONE) mPreviousDetectionTypes.remove(poi.uuid) else mPreviousDetectionTypes[poi.uuid] = detectionType
                return when (detectionType) {
                    DetectionType.NONE -> null
                    DetectionType.INFO,
                    DetectionType.ALARM -> {
                        // create detection
                        return SchoolRoadDetection(detectionType, poi, wayForPoi, Calendar.getInstance(TimeZone.getTimeZone("UTC")), 0.0, 0.0, PoiDetection.DetectionStrategy.CLASSIC)
                    }
                }
            }
            else -> {
                return null
            }
        }
    }
}
