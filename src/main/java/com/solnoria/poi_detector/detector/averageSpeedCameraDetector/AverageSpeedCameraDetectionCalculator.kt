/*
 * Tracks one average speed camera zone and turns successive fixes into INFO, ALARM or NONE
 * detections. detectPoi branches on the last stored detection. With none stored, with NONE, or
 * with heading-sourced INFO, it checks distance and bearing to the zone start. Once that check has
 * alarmed and then stops detecting, fixes are tested against the zone path instead. On the path,
 * the hops between fixes are summed and divided by the time since the first on-path fix, and ALARM
 * follows once that average tops the latched speed limit. Counters of on-path fixes and
 * consecutive misses, kept in fields, decide when tracking restarts.
 */
package com.solnoria.poi_detector.detector.averageSpeedCameraDetector

import com.google.android.gms.maps.model.LatLng
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.DetectorUtils
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.BasePoiDetector
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection.DetectionSource
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point
import java.util.Calendar
import java.util.Locale
import kotlin.math.atan
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.tan

private const val TAG = "AverageSpeedCameraDetectionCalculator"

// Mercator y of a latitude in radians; 2·atan(e^y) − π/2 maps it back.
private fun mercator(latitude: Double) = ln(tan(latitude * 0.5 + PI / 4))


/**
 * AverageSpeedCameraDetector makes one instance per POI uuid, so every field below holds the state
 * of a single zone. The seconds thresholds only feed the cone checks.
 */
class AverageSpeedCameraDetectionCalculator(poiDetectorType: PoiDetectorType, logger: Logger, private val secondsBeforeAlarm: Int, private val secondsBeforeInfo: Int): BasePoiDetector(poiDetectorType, logger) {

    // Last result kept between calls, and detectPoi branches on its type and source. The
    // substitute results returned for off-path fixes are not stored, so a miss leaves this
    // unchanged.
    private var averageSpeedCameraDetection: AverageSpeedCameraDetection? = null
    // Running totals for the current pass along the path. It is created on the first on-path fix
    // and set to null by each reset in detectPoi.
    private var averageSpeedCameraInformation: AverageSpeedCameraInformation? = null

    // A miss is counted after each off-path fix and compared with this limit at the start of the
    // next call. So after six consecutive misses, the seventh call resets tracking.
    private val countSinceLastRelevantDetectionLimit = 5
    private var countSinceLastRelevantDetection = 0

    // Makes exceededSpeedLimitCount rise once per unbroken run of over-limit fixes rather than
    // once per fix.
    private var didExceedSpeedLimitOnPreviousDetection = false
    private var exceededSpeedLimitCount = 0

    // First positive speed limit seen. Once set, it is used for every later fix, even when
    // wayForPoi reports another limit.
    private var firstValidSpeedLimit: Double? = null

    // Number of on-path fixes since the last reset; average speed ALARMs start only after more
    // than three.
    private var numDetectionsOnPath = 0

    // A cone check of the base class gives a first type from the distance and bearing to the zone
    // start. If that type is not NONE, the distance alone is then compared with the allowed alarm
    // distance from DetectorUtils. The result carries no average speed information, has HEADING as
    // its source and is stamped with the fix time.
    private fun detectLocationOnHeading(poi: Poi, poiSpeedLimit: Double, gpsLocation: GpsLocation): AverageSpeedCameraDetection{
        // POIs without a path are measured against a point at 0,0
        val distanceMeters = DistanceCalculator.haversineDistance(gpsLocation, if(poi.geometry.path.isEmpty()) Point(SpatialConstants.GEOMETRY_FACTORY.coordinateSequenceFactory.create(arrayOf(Coordinate(0.0, 0.0))), SpatialConstants.GEOMETRY_FACTORY) else poi.geometry.path[0])
        // Seconds to the zone start at the current speed, e.g. 500 m at 25 m/s gives 20 s.
        val distanceSeconds = distanceMeters / gpsLocation.speed
        // The directional cone check runs when the geometry has a first or last heading, and the
        // plain one otherwise. An empty path does not change which check runs.
        val detectionType = if(!poi.geometry.hasFirstOrLastHeading()){
            if(poi.geometry.path.isEmpty()){
                detectCone(poi, gpsLocation, distanceMeters, distanceSeconds, secondsBeforeAlarm, secondsBeforeInfo, poiSpeedLimit)
            }else{
                detectCone(poi, gpsLocation, distanceMeters, distanceSeconds, secondsBeforeAlarm, secondsBeforeInfo, poiSpeedLimit)
            }
        }else{
            if(poi.geometry.path.isEmpty()){
                detectConeDirectional(poi.uuid, poi, gpsLocation, distanceMeters, distanceSeconds, secondsBeforeAlarm, secondsBeforeInfo, poiSpeedLimit)
            }else{
                detectConeDirectional(poi.uuid, poi, gpsLocation, distanceMeters, distanceSeconds, secondsBeforeAlarm, secondsBeforeInfo, poiSpeedLimit)
            }
        }
        var type = detectionType
        if(type != DetectionType.NONE){
            // Let D be the allowed alarm distance. Below D gives ALARM, strictly between D and 2D
            // gives INFO, and anything else gives NONE. For D = 400 m: 300 m gives ALARM, 600 m
            // gives INFO, 900 m gives NONE, and exactly 400 m or 800 m gives NONE.
            val allowedAlarmDistance = DetectorUtils.calculateAllowedAlarmDistance(poi, poiSpeedLimit, gpsLocation.speed)
            type = if (distanceMeters < allowedAlarmDistance) DetectionType.ALARM else { if(allowedAlarmDistance < distanceMeters && distanceMeters < (2 * allowedAlarmDistance)) DetectionType.INFO else DetectionType.NONE }
        }
        return AverageSpeedCameraDetection(type, poi, poiSpeedLimit, gpsLocation.timestamp, distanceMeters, distanceSeconds, null, DetectionSource.HEADING)
    }

    // Tests the fix against the zone path. When it is on the path, the running totals are updated
    // before determineOnPathDetection picks INFO or ALARM. An off-path fix returns NONE with
    // source PATH, zero distances and the current information, and leaves every counter untouched.
    private fun detectLocationOnPath(poi: Poi, poiSpeedLimit: Double, gpsLocation: GpsLocation): AverageSpeedCameraDetection{
        if(isLocationOnPath(poi, gpsLocation)){
            numDetectionsOnPath++
            logger.debug(TAG, "on-path detections = $numDetectionsOnPath")
            // The first on-path fix starts the pass: it becomes both the start fix and the
            // previous fix, and no distance is added.
            if(averageSpeedCameraInformation == null){
                averageSpeedCameraInformation = AverageSpeedCameraInformation(poi.uuid, gpsLocation, poi.geometry.pathDistance())
            }else{
                var previousDistance = 0.0
                // The hop from the previous fix is added only above 5 km/h (about 1.39 m/s).
                // previousGpsLocation still moves on below, so the distance of a slow hop is never
                // counted while its time still is, which pulls the average down.
                if(gpsLocation.speed * 3.6 > 5){
                    previousDistance = averageSpeedCameraInformation?.previousGpsLocation!!.haversineDistance(gpsLocation)
                    averageSpeedCameraInformation?.addToTotalDistance(previousDistance)

                    val pathLength = poi.geometry.pathDistance()
                    val distanceToEnd = DistanceCalculator.haversineDistance(gpsLocation, poi.geometry.path.last())

                    val currentAccumulated = averageSpeedCameraInformation?.totalDistance
                    if (currentAccumulated != null) {
                        // The summed distance may leave less to go than the straight-line distance
                        // to the zone end. In that case it is replaced by the path length minus
                        // that distance. Example: path 2000 m, summed 1900 m, 300 m to the end.
                        // Since 100 < 300, 1700 m counts as travelled and 300 m remain.
                        val effectiveDistanceTraveled = if (pathLength - currentAccumulated < distanceToEnd) {
                            pathLength - distanceToEnd
                        } else {
                            currentAccumulated
                        }

                        val distanceUntilEndOfPath = pathLength - effectiveDistanceTraveled
                        // Within 150 m of the end, the near-end flag is set. Further out, the flag
                        // is cleared and the end-of-zone sign is re-enabled, which undoes a
                        // disableEndOfZoneSign call from AverageSpeedCameraDetector.
                        if (distanceUntilEndOfPath < 150) {
                            averageSpeedCameraInformation?.nearEndOfZone = true
                        } else {
                            averageSpeedCameraInformation?.nearEndOfZone = false
                            averageSpeedCameraInformation?.enableEndOfZoneSign()
                        }
                    }
                }

                // Elapsed time runs from the first on-path fix of the pass and includes slow and
                // off-path stretches.
                val timeSinceFirstDetectionMilliseconds = gpsLocation.timestamp.timeInMillis - averageSpeedCameraInformation?.startGpsLocation!!.timestamp!!.timeInMillis
                val timeSinceFirstDetectionSeconds = timeSinceFirstDetectionMilliseconds / 1000.0

                averageSpeedCameraInformation?.let {
                    // Average = summed distance / elapsed seconds, e.g. 1500 m over 60 s gives 25
                    // m/s, which is 90 km/h.
                    it.averageSpeedInMetersPerSecond = it.totalDistance!! / timeSinceFirstDetectionSeconds
                }


                if(averageSpeedCameraInformation?.previousGpsLocation != null){
                    logger.information(TAG, "Average speed: ${averageSpeedCameraInformation!!.averageSpeedInMetersPerSecond!! * 3.6} km/h - timestamp: ${gpsLocation.timestamp.timeInMillis} - time since last detection milliseconds: ${gpsLocation.timestamp.timeInMillis - averageSpeedCameraInformation!!.previousGpsLocation!!.timestamp!!.timeInMillis} - distance to previous location: $previousDistance - total distance: ${averageSpeedCameraInformation?.totalDistance} - time since first gps location milliseconds: ${gpsLocation.timestamp.timeInMillis - averageSpeedCameraInformation!!.startGpsLocation!!.timestamp!!.timeInMillis} - time since first detection seconds: $timeSinceFirstDetectionSeconds ")
                }

                // Updated on every on-path fix after the first, whatever the speed, so the next
                // hop is measured from here.
                averageSpeedCameraInformation?.previousGpsLocation = gpsLocation
            }

            val detection = determineOnPathDetection(poi, poiSpeedLimit, gpsLocation)
            // For the first three on-path fixes the reported average is set to 0.0, while
            // determineOnPathDetection also holds back ALARM until the fourth.
            if (numDetectionsOnPath <= 3) {
                detection.averageSpeedInformation?.averageSpeedInMetersPerSecond = 0.0
            }
            return detection
        }

        return AverageSpeedCameraDetection(
            DetectionType.NONE,
            poi,
            poiSpeedLimit,
            gpsLocation.timestamp,
            0.0,
            0.0,
            averageSpeedCameraInformation,
            DetectionSource.PATH)
    }

    // Picks INFO or ALARM from numDetectionsOnPath and the running average, never NONE. Every
    // result carries the current information object, source PATH and zero distances.
    private fun determineOnPathDetection(poi: Poi, poiSpeedLimit: Double, gpsLocation: GpsLocation): AverageSpeedCameraDetection {
        // Limit and average are compared in metres per second. With a limit of 22.22 m/s (80 km/h)
        // the threshold is about 22.50 m/s, so 22.4 gives INFO and 22.6 gives ALARM. A limit of
        // 0.0 makes any average above about 0.28 m/s alarm.
        if (numDetectionsOnPath > 3) {
            // Allows a tolerance of 1 km/h above the speed limit
            if (averageSpeedCameraInformation!!.averageSpeedInMetersPerSecond > poiSpeedLimit + 0.277778) {
                if (!didExceedSpeedLimitOnPreviousDetection) {
                    didExceedSpeedLimitOnPreviousDetection = true
                    // Also copied into the information object, so the count travels with the
                    // returned detection.
                    exceededSpeedLimitCount++
                    averageSpeedCameraInformation!!.exceededSpeedLimitCount = exceededSpeedLimitCount
                }
                return AverageSpeedCameraDetection(
                    DetectionType.ALARM,
                    poi,
                    poiSpeedLimit,
                    gpsLocation.timestamp,
                    0.0,
                    0.0,
                    averageSpeedCameraInformation,
                    DetectionSource.PATH)
            }
            // An under-limit fix ends the run, so the next over-limit fix counts as a new
            // exceedance.
            didExceedSpeedLimitOnPreviousDetection = false
            return AverageSpeedCameraDetection(
                DetectionType.INFO,
                poi,
                poiSpeedLimit,
                gpsLocation.timestamp,
                0.0,
                0.0,
                averageSpeedCameraInformation,
                DetectionSource.PATH)
        }
        logger.information(TAG, "below 3 on-path detections - average speed alarms suppressed")
        // Clearing the flag here as well means a run interrupted by a reset is counted again once
        // tracking resumes.
        didExceedSpeedLimitOnPreviousDetection = false
        return AverageSpeedCameraDetection(
            DetectionType.INFO,
            poi,
            poiSpeedLimit,
            gpsLocation.timestamp,
            0.0,
            0.0,
            averageSpeedCameraInformation,
            DetectionSource.PATH)
    }


    /**
     * Returns true when any point or segment of the path lies within the fix accuracy plus 50 m of
     * the location. An empty path always gives false. Each segment is tested as a straight line in
     * longitude and the mercator value of latitude.
     */
    private fun isLocationOnPath(poi: Poi, gpsLocation: GpsLocation): Boolean {
        // Path points become latitude/longitude pairs built from the JTS y and x coordinates.
        val coordinatesOfWay: MutableList<LatLng> = mutableListOf()
        poi.geometry.path.forEach { position ->
            coordinatesOfWay.add(LatLng(position.coordinate.y, position.coordinate.x))
        }

        val center = LatLng(gpsLocation.y.toDouble(), gpsLocation.x.toDouble())
        val radius = gpsLocation.accuracy + 50.0

        if (coordinatesOfWay.isEmpty()) {
            return false
        }

        // Example: an accuracy of 10 m gives a 60 m radius, about 9.4e-6 rad on a sphere of radius
        // 6371009 m.
        val angularDistance = radius / 6371009.0

        val trigo = sin(0.5 * angularDistance)
        // Haversine of the angular radius. A point counts as within the radius when its haversine
        // distance to the fix is below this value.
        val hav = trigo * trigo

        val centerLatitude = Math.toRadians(center.latitude)
        val centerLongitude = Math.toRadians(center.longitude)

        var previousLatitude = Math.toRadians(coordinatesOfWay[0].latitude)
        var previousLongitude = Math.toRadians(coordinatesOfWay[0].longitude)

        // Latitude band of the circle; segments lying wholly outside it skip the distance test.
        val t0 = centerLatitude - angularDistance
        val t1 = centerLatitude + angularDistance

        var numIntersections = 0

        var y0 = mercator(previousLatitude)
        var y2 = mercator(centerLatitude)

        // The previous point starts as the first waypoint, so the first pass tests that point
        // alone as a zero-length segment. A one-point path is therefore a plain point-to-fix
        // check.
        for (waypoint in coordinatesOfWay) {
            val nextLatitude = Math.toRadians(waypoint.latitude)
            val y1 = mercator(nextLatitude)
            val nextLongitude = Math.toRadians(waypoint.longitude)

            if (max(previousLatitude, nextLatitude) >= t0 && min(previousLatitude, nextLatitude) <= t1) {
                var dx = nextLongitude - previousLongitude

                // Longitude steps are wrapped into [-π, π), e.g. 4 rad becomes 4 − 2π ≈ −2.28, so
                // a segment crossing the antimeridian takes the short way.
                if (!(dx >= -PI && dx < PI)) {
                    dx = ((dx - -PI) % 6.283185307179586 + 6.283185307179586) % 6.283185307179586 + -PI
                }

                var x2 = centerLongitude - previousLongitude

                if (!(x2 >= -PI && x2 < PI)) {
                    x2 = ((x2 - -PI) % 6.283185307179586 + 6.283185307179586) % 6.283185307179586 + -PI
                }

                // The fix is also tried one full turn east and west, so the nearest copy is found
                // on whichever side of the antimeridian it lies.
                val x3 = x2 + 6.283185307179586
                val x4 = x2 - 6.283185307179586

                for (x in doubleArrayOf(x2, x3, x4)) {
                    val dy = y1 - y0
                    val len2 = dx * dx + dy * dy

                    // Projects the fix onto the segment in the longitude/mercator plane and clamps
                    // the result to the endpoints. A zero-length segment uses its start point.
                    val t = if (len2 <= 0.0) {
                        0.0
                    } else {
                        val r = (x * dx + (y2 - y0) * dy) / len2
                        if (r < 0.0) 0.0 else if (r > 1.0) 1.0 else r
                    }

                    val yt = t * dy + y0
                    val xt = t * dx
                    // Maps the mercator y of the nearest point back to latitude, then takes the
                    // haversine of the distance from the fix to that point.
                    val curLatitude = atan(kotlin.math.exp(yt)) * 2.0 - 1.5707963267948966
                    val sPhi = sin((centerLatitude - curLatitude) * 0.5)
                    val sLam = sin((x - xt) * 0.5)
                    val tt2 = cos(centerLatitude) * (sLam * sLam)
                    val intersectionPossible = sPhi * sPhi + tt2 * cos(curLatitude)

                    // The first point or segment within the radius ends the scan with true; a scan
                    // that finds none returns false.
                    if (intersectionPossible < hav) {
                        numIntersections--
                        return max(0, numIntersections) >= 0
                    }
                }
            }
            numIntersections++
            y0 = y1
            previousLongitude = nextLongitude
            previousLatitude = nextLatitude
        }

        return false
    }

    // Runs one step of the state machine and always returns a detection, possibly of type NONE.
    // The branch depends on averageSpeedCameraDetection. When it is absent, NONE, or
    // heading-sourced INFO, the heading check is re-run. Path-sourced INFO tracks the path. ALARM
    // checks the heading first and falls back to the path.
    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar
    ): PoiDetection {
        // Example: way limits of 0.0, 25.0 and 30.0 on three calls give 0.0, 25.0 and 25.0, since
        // the first positive limit is latched.
        val poiSpeedLimit: Double = firstValidSpeedLimit ?: wayForPoi?.speedLimit ?: 0.0

        if(firstValidSpeedLimit == null && poiSpeedLimit > 0.0){
            firstValidSpeedLimit = poiSpeedLimit
        }

        return when (averageSpeedCameraDetection?.detectionType) {
            null, DetectionType.NONE -> {
                val detectLocationOnHeading = detectLocationOnHeading(poi, poiSpeedLimit, gpsLocation)
                averageSpeedCameraDetection = detectLocationOnHeading
                detectLocationOnHeading
            }
            DetectionType.INFO -> {
                when {
                    // Heading-sourced INFO never leads to path tracking; path checks begin only
                    // from a stored ALARM.
                    averageSpeedCameraDetection?.detectionSource == DetectionSource.HEADING -> {
                        val detectLocationOnHeading = detectLocationOnHeading(poi, poiSpeedLimit, gpsLocation)
                        averageSpeedCameraDetection = detectLocationOnHeading

                        return detectLocationOnHeading
                    }
                    // Too many consecutive misses end the pass: the on-path state is cleared and
                    // the camera is looked for again by heading.
                    countSinceLastRelevantDetection > countSinceLastRelevantDetectionLimit -> {
                        logger.information(TAG, String.format(Locale.ENGLISH, "Reached threshold for poi uuid: %s of %s", poi.uuid, countSinceLastRelevantDetection))

                        countSinceLastRelevantDetection = 0
                        averageSpeedCameraInformation = null
                        numDetectionsOnPath = 0

                        val detectLocationOnHeading = detectLocationOnHeading(poi, poiSpeedLimit, gpsLocation)
                        averageSpeedCameraDetection = detectLocationOnHeading

                        return detectLocationOnHeading
                    }
                    else -> {
                        val detectLocationOnPath = detectLocationOnPath(poi, poiSpeedLimit, gpsLocation)
                        when(detectLocationOnPath.detectionType){
                            DetectionType.NONE -> {
                                // Location is off the path: report INFO so the zone keeps being tracked
                                countSinceLastRelevantDetection += 1
                                // The substitute keeps the path result's fields but is not stored,
                                // so the next call lands in this branch again.
                                return AverageSpeedCameraDetection(
                                    DetectionType.INFO,
                                    detectLocationOnPath.poi,
                                    poiSpeedLimit,
                                    detectLocationOnPath.detectionTimestamp,
                                    detectLocationOnPath.distanceMeters,
                                    detectLocationOnPath.distanceSeconds,
                                    detectLocationOnPath.averageSpeedInformation,
                                    detectLocationOnPath.detectionSource)
                            }
                            DetectionType.INFO, DetectionType.ALARM -> {
                                // An on-path hit clears the miss counter.
                                countSinceLastRelevantDetection = 0
                                averageSpeedCameraDetection = detectLocationOnPath
                                return detectLocationOnPath
                            }
                        }

                    }
                }
            }
            DetectionType.ALARM -> {
                // Computed before the threshold test, so that a reset can store it straight away.
                val detectLocationOnHeading = detectLocationOnHeading(poi, poiSpeedLimit, gpsLocation)
                when {
                    countSinceLastRelevantDetection > countSinceLastRelevantDetectionLimit -> {
                        countSinceLastRelevantDetection = 0
                        averageSpeedCameraInformation = null
                        numDetectionsOnPath = 0

                        averageSpeedCameraDetection = detectLocationOnHeading
                        return detectLocationOnHeading
                    }
                    else -> {
                        when(detectLocationOnHeading.detectionType){
                            DetectionType.NONE -> {
                                // Heading no longer detects the camera: fall back to checking the path
                                val detectLocationOnPath = detectLocationOnPath(poi, poiSpeedLimit, gpsLocation)

                                when(detectLocationOnPath.detectionType){
                                    DetectionType.NONE -> {
                                        countSinceLastRelevantDetection += 1

                                        // Reported as ALARM with source HEADING but not stored.
                                        // The stored ALARM keeps this branch active until a hit or
                                        // the miss threshold.
                                        return AverageSpeedCameraDetection(
                                            DetectionType.ALARM,
                                            detectLocationOnPath.poi,
                                            poiSpeedLimit,
                                            detectLocationOnPath.detectionTimestamp,
                                            detectLocationOnPath.distanceMeters,
                                            detectLocationOnPath.distanceSeconds,
                                            detectLocationOnPath.averageSpeedInformation,
                                            DetectionSource.HEADING)
                                    }
                                    DetectionType.INFO, DetectionType.ALARM -> {
                                        countSinceLastRelevantDetection = 0
                                        averageSpeedCameraDetection = detectLocationOnPath
                                        return detectLocationOnPath
                                    }
                                }

                            }
                            DetectionType.INFO, DetectionType.ALARM -> {
                                // A new heading detection restarts the average speed tracking
                                countSinceLastRelevantDetection = 0
                                averageSpeedCameraInformation = null
                                numDetectionsOnPath = 0
                                averageSpeedCameraDetection = detectLocationOnHeading
                                return detectLocationOnHeading
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Only the on-path counter is reset here. The threshold resets in detectPoi also reset it,
     * and the latched speed limit is kept.
     */
    fun onNoActiveDetection() {
        logger.debug(TAG, "no more active detections - resetting on-path detection counter")
        numDetectionsOnPath = 0
    }

}
