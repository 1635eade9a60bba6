/*
 * Logs one analytics event per tracked moving emergency vehicle each time a device location
 * arrives. updateMovingPoi keeps a concurrent map of moving POIs that allow logging, are active or
 * pending and lie within 4000 m of the last stored location. updateDetection and updateWayId
 * supply the detection list and way id that enrich each event. updateLocation works only while
 * statistics are on for the drive type and the analytics flag is set; it stores the location and
 * emits one map from buildAnalyticsMap for every kept POI. resetValues drops the location, POIs
 * and detections when a trip stops or is about to end.
 */
package com.solnoria.data

import android.location.Location
import com.solnoria.FeatureToggleRouter
import com.solnoria.TripStatus
import com.solnoria.communication.DriveType
import com.solnoria.geospatial.extensions.isLoggingAllowed
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.emergencyVehicleDetector.detection.EmergencyVehicleDetection
import com.solnoria.poi_detector.map_matching.PoiMapMatcher
import com.solnoria.utility.toLocalIso8601Timestamp
import com.solnoria.utility.toUtcIso8601Timestamp
import com.solnoria.utility.toWktFormat
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

class EmergencyVehicleDetectionStatistics(
    private val logger: Logger,
    private val zoneId: ZoneId = ZoneId.systemDefault(),
    private val featureToggleRouter: FeatureToggleRouter,
) {
    /**
     * Reference point for the 4000 m filter in updateMovingPoi, set only by updateLocation while
     * logging is enabled.
     */
    private var latestLocation: Location? = null
    private var wayId: String? = null

    /**
     * Keyed by POI uuid, so a newer update of the same vehicle replaces the older one.
     */
    private var latestMovingPois: MutableMap<String, MovingPoi> = ConcurrentHashMap()

    /**
     * Order matters: a POI's position in this list is reported as its detection rank.
     */
    private var activeDetections: List<PoiDetection> = listOf()

    private var shouldLogStatistics: Boolean = true

    /**
     * Logging stays on only for DriveType.UNDEFINED; any other drive type switches updateLocation
     * off until this is called again.
     */
    fun toggleOfWhenEmergencyDrive(driveType: DriveType) {
        shouldLogStatistics = driveType == DriveType.UNDEFINED
    }

    fun updateDetection(activeDetections: List<PoiDetection>) {
        val filteredList = mutableListOf<PoiDetection>()
        activeDetections.forEach {
            if (it.poi.isLoggingAllowed()) {
                filteredList.add(it)
            }
        }
        this.activeDetections = filteredList
    }

    /**
     * wayId and shouldLogStatistics survive across trips; only the per-trip location, POIs and
     * detections are dropped.
     */
    fun resetValues(tripStatus: TripStatus) {
        when (tripStatus) {
            is TripStatus.TripStarted -> return
            TripStatus.TripStopped,
            TripStatus.TripTerminationPending -> {
                latestLocation = null
                latestMovingPois.clear()
                activeDetections = listOf()
            }
        }
    }

    fun updateWayId(way: Way) {
        wayId = way.wayId
    }

    fun updateMovingPoi(poi: Poi) {
        if (poi !is MovingPoi) return

        if (!poi.isLoggingAllowed()) {
            latestMovingPois.remove(poi.uuid)
            return
        }

        when (poi.status) {
            PoiStatus.ACTIVE, PoiStatus.PENDING -> {
                // The vehicle is first projected along its heading and speed; before any location
                // is stored, the elvis return leaves the map unchanged. Because the rounded
                // distance is compared, 3999 m keeps the POI and 4000 m removes it.
                val distance = distanceTo(
                    PoiMapMatcher.locationForPoi(poi, poi.geometry.firstHeading, poi.speedInMs),
                    latestLocation ?: return
                )
                if (distance.toInt() < 4000) {
                    latestMovingPois[poi.uuid] = poi
                } else {
                    latestMovingPois.remove(poi.uuid)
                }
            }

            // Vehicles in any of these states leave the map at once.
            PoiStatus.OUT_OF_RANGE, PoiStatus.DELETED, PoiStatus.UNKNOWN -> {
                latestMovingPois.remove(poi.uuid)
            }
        }
    }

    fun updateLocation(location: Location) {
        if (shouldLogStatistics && featureToggleRouter.isAppAnalyticsEmergencyVehicleDetectionEnabled) {
            latestLocation = location

            // Iterating the concurrent map tolerates updateMovingPoi changing it at the same time.
            for (poi in latestMovingPois.values) {
                if (!poi.isLoggingAllowed()) {
                    continue
                }

                // Rank of the matching active detection, or -1 when the POI is not detected
                val detection = activeDetections.withIndex().firstOrNull { detection ->
                    detection.value.poi.uuid == poi.uuid
                }?.let {
                    Pair(it.index, it.value as EmergencyVehicleDetection)
                } ?: Pair(-1, null)

                // One event per kept POI on every location update.
                logAnalytics(
                    buildAnalyticsMap(
                        location = location,
                        emergencyVehicleDetection = detection.second,
                        detectionIndex = detection.first,
                        movingPoi = poi
                    )
                )
            }
        }
    }

    private fun logAnalytics(topicData: Map<String, String>) {
        logger.logEventWithAppData(AnalyticsTopic.EmergencyVehicleDetection, topicData, true)
    }

    private fun buildAnalyticsMap(
        location: Location,
        emergencyVehicleDetection: EmergencyVehicleDetection?,
        detectionIndex: Int,
        movingPoi: MovingPoi,
    ): Map<String, String> {
        // Prefers the POI held by the detection when it is a MovingPoi, otherwise the stored one.
        val poi = emergencyVehicleDetection?.poi as? MovingPoi ?: movingPoi
        val emergencyVehicleLocation =
            PoiMapMatcher.locationForPoi(poi, poi.geometry.firstHeading, poi.speedInMs)

        // Undetected POIs get sentinel values: type NONE, rank -1, distanceSeconds -1.0 and
        // distanceMeters -1.
        return buildMap<String, String> {
            put("detectionType", emergencyVehicleDetection?.detectionType?.name ?: "NONE")
            put("detectionRank", detectionIndex.toString())

            put(
                "distanceSeconds",
                if (emergencyVehicleDetection == null) "-1.0"
                else roundToOneDecimal(emergencyVehicleDetection.distanceSeconds)
            )
            put(
                "distanceMeters",
                if (emergencyVehicleDetection == null) "-1"
                else emergencyVehicleDetection.distanceMeters.toInt().toString()
            )
            // Straight-line meters between the projected vehicle position and the device, as
            // opposed to distanceMeters, which comes from the detection.
            put(
                "distanceMetersCrow", distanceTo(emergencyVehicleLocation, location)
            )

            put(
                "location",
                location.toWktFormat()
            )
            put("locationHeading", location.bearing.toInt().toString())
            put("locationAccuracy", location.accuracy.toInt().toString())
            // Speeds are m/s times 3.6, truncated to whole km/h, so 10.5 m/s gives 37.
            put("locationSpeed", (location.speed * 3.6).toInt().toString())
            put("locationTimestamp", location.time.toLocalIso8601Timestamp(zoneId))
            put("locationTimestampUtc", location.time.toUtcIso8601Timestamp())

            put("emergencyVehicleLocation", emergencyVehicleLocation.toWktFormat())
            put("emergencyVehicleHeading", poi.geometry.firstHeading.toInt().toString())
            put("emergencyVehicleAccuracy", poi.accuracy.toString())
            put("emergencyVehicleSpeed", (poi.speedInMs * 3.6).toInt().toString())
            // Uses the private Instant extension below, formatted in this class's zoneId.
            put("emergencyVehicleTimestamp", poi.gpsTimestamp.toLocalIso8601Timestamp())
            put("emergencyVehicleTimestampUtc", poi.gpsTimestamp.toUtcIso8601Timestamp())

            put("timestampDifference", durationInSecondsAsFloatString(location.time, poi.gpsTimestamp))

            put("poiUuid", poi.uuid)
            put("poiVersion", poi.version.toString())
            // Sent as the text null when no way has been reported yet.
            put("wayId", wayId.toString())
            put("featureFlagEnabled", featureToggleRouter.isEmergencyVehicleEnabled.toString())
        }
    }


    /**
     * Uses a dot separator and one decimal, rounding half up, so 2.25 gives 2.3; Double.MAX_VALUE
     * is reported as -1.0.
     */
    private fun roundToOneDecimal(seconds: Double): String {
        val decimalFormat = DecimalFormat(
            "0.0", DecimalFormatSymbols(Locale.ROOT)
        )
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return if (seconds == Double.MAX_VALUE) {
            decimalFormat.format(-1)
        } else {
            decimalFormat.format(seconds)
        }
    }

    /**
     * Local time without an offset, rendered in this class's zoneId.
     */
    private fun Instant.toLocalIso8601Timestamp(): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        return formatter.withZone(zoneId).format(this)
    }

    private fun Instant.toUtcIso8601Timestamp() = this.toEpochMilli().toUtcIso8601Timestamp()

    /**
     * The empty-provider Location only serves as a second point; x is longitude and y is latitude.
     * The result is meters rounded to the nearest integer.
     */
    private fun distanceTo(gpsLocation: GpsLocation, start: Location): String {
        val end = Location("").apply {
            latitude = gpsLocation.y
            longitude = gpsLocation.x
        }

        return end.distanceTo(start).roundToInt().toString()
    }

    /**
     * Positive when the device fix is newer than the vehicle timestamp, so 1500 ms later gives 1.5
     * and 2300 ms earlier gives -2.3; sub-millisecond parts are dropped.
     */
    private fun durationInSecondsAsFloatString(locationTimeMillis: Long, gpsTimestamp: Instant): String {
        val duration = Duration.between(gpsTimestamp, Instant.ofEpochMilli(locationTimeMillis))
        val durationInSecondsTenthOfMillis = duration.toMillis() / 1000F
        return String.format(Locale.ROOT, "%.1f", durationInSecondsTenthOfMillis)
    }

    companion object
}
