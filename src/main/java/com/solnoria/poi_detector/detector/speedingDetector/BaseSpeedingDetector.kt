package com.solnoria.poi_detector.detector.speedingDetector

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.PoiDetector
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetector
import java.util.Calendar
import java.util.Date

/**
 * Warns the driver about speeding, based on the speed limit given by the subclass
 */
abstract class BaseSpeedingDetector(
    private val logger: Logger,
    private val allowedRelativeSpeeding: Float,
    private val lastUpcomingSpeedLimitDetection: UpcomingSpeedLimitDetector.LastUpcomingSpeedLimitDetection,
) : PoiDetector {
    // Currently applied speed limit
    private var speedLimit = 0.0
    /**
     * previousLimit and timeOfLastLimitChange drive the raised tolerance after a drop in the
     * limit. Date(0) makes the first elapsed time huge, so that raise starts at factor 0.
     */
    private var previousLimit = 0.0
    private var timeOfLastLimitChange = Date(0)
    /**
     * Only the first speeding per limit is an ALARM. Later ones are INFO until onSpeedLimitChange
     * resets this flag.
     */
    private var firstAlarmSentForCurrentSpeedLimit = false

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if (!shouldDetectPoi(poi, gpsLocation)) {
            return null
        }

        val poi = transformPoi(poi)
        if (getSpeedLimit(poi) <= 0) {
            // A missing limit also resets the alarm state, while speedLimit keeps its last value.
            onSpeedLimitChange(currentTime, speedLimit)
            return null
        }
        // about 1 km/h in m/s
        val speedLimitFromPoi = getSpeedLimit(poi) + 0.2777
        // Both sides carry the 0.2777 margin, so equal limits never count as a change. The first
        // limit seen (speedLimit 0) is not a change either.
        if (isRealChange(speedLimitFromPoi)) {
            onSpeedLimitChange(currentTime, speedLimit)
        }
        speedLimit = speedLimitFromPoi
        val speedLimitWithRelativeSpeeding = speedLimit + allowedRelativeSpeeding
        // Milliseconds to seconds, e.g. 2500 ms gives 2.5 s.
        val secondsPassedSinceLastLimitChange = (currentTime.time.time - timeOfLastLimitChange.time) / 1000.0

        val tolerance =
            calculateEffectiveSpeedLimit(
                lastUpcomingSpeedLimitDetection.detection,
                speedLimitWithRelativeSpeeding,
                speedLimit,
                previousLimit,
                secondsPassedSinceLastLimitChange,
            )

        // Dropping more than 1.3888 m/s below the lower of tolerance and limit resets the alarm
        // state, so the next speeding alarms again.
        if (gpsLocation.speed > tolerance) {
            logger.information(getTag(), "Detected speeding with current speed: " + gpsLocation.speed + ", way speed limit: " + wayForPoi?.speedLimit)
            return if (!firstAlarmSentForCurrentSpeedLimit) {
                firstAlarmSentForCurrentSpeedLimit = true
                alarmDetection(poi, currentTime)
            } else {
                infoDetection(poi, currentTime)
            }
        } else if (gpsLocation.speed < (tolerance.coerceAtMost(speedLimit) - 1.3888888888888888)) {
            // dropped more than 5 km/h below the limit
            onSpeedLimitChange(currentTime, speedLimit)
        }
        return null
    }

    abstract fun getSpeedLimit(poi: Poi): Double

    abstract fun getTag(): String

    abstract fun shouldDetectPoi(
        poi: Poi,
        gpsLocation: GpsLocation,
    ): Boolean

    abstract fun transformPoi(poi: Poi): Poi

    private fun onSpeedLimitChange(
        currentTime: Calendar,
        previousLimit: Double,
    ) {
        // Takes the limit being left, since speedLimit is overwritten right after this call.
        this.previousLimit = previousLimit
        timeOfLastLimitChange = currentTime.time
        firstAlarmSentForCurrentSpeedLimit = false
    }

    private fun alarmDetection(
        poi: Poi,
        currentTime: Calendar,
    ): SpeedingDetection {
        return SpeedingDetection(true, DetectionType.ALARM, poi, currentTime)
    }

    private fun infoDetection(
        poi: Poi,
        currentTime: Calendar,
    ): SpeedingDetection {
        return SpeedingDetection(false, DetectionType.INFO, poi, currentTime)
    }

    /**
     * Determines the speed above which speeding is detected. The conventional tolerance is raised
     * - towards an upcoming speed limit that is higher than the current one, the closer it is
     * - towards a previous speed limit that was higher than the current one, the more recently it changed
     * but a raised tolerance never exceeds 130 % of the current speed limit.
     */
    private fun calculateEffectiveSpeedLimit(
        lastUpcomingLimitDetection: PoiDetection?,
        allowedSpeedLimitWithConventionalTolerance: Double,
        currentSpeedLimit: Double,
        previousSpeedLimit: Double,
        secondsPassedSinceLastLimitChange: Double,
    ): Double {
        // Cap for any raised tolerance, e.g. a limit of 20 gives 26.
        val absoluteMaxSpeedLimit = 1.3 * currentSpeedLimit

        var tolerance = allowedSpeedLimitWithConventionalTolerance

        // An upcoming limit that is higher than the current one raises the tolerance
        if (lastUpcomingLimitDetection != null && lastUpcomingLimitDetection.poi.speedLimitInMs > currentSpeedLimit) {
            val toleranceFactor = calculateToleranceFactor(lastUpcomingLimitDetection.distanceSeconds)
            tolerance =
                allowedSpeedLimitWithConventionalTolerance +
                    (lastUpcomingLimitDetection.poi.speedLimitInMs - currentSpeedLimit) * toleranceFactor
            tolerance = tolerance.coerceAtMost(absoluteMaxSpeedLimit)
        }

        // Same applies, if there was recently a speed limit change, from one higher to one lower than the current.
        // A previous speed limit of 0 means that it was unknown
        if (previousSpeedLimit > 0.0 && currentSpeedLimit < previousSpeedLimit) {
            var ourTolerance =
                // The drop from the previous limit, scaled down as time passes, on top of the
                // conventional tolerance.
                allowedSpeedLimitWithConventionalTolerance + (previousSpeedLimit - currentSpeedLimit) *
                    calculateToleranceFactor(
                        secondsPassedSinceLastLimitChange,
                    )

            ourTolerance = ourTolerance.coerceAtMost(absoluteMaxSpeedLimit)
            // The larger of the two raises wins.
            tolerance = tolerance.coerceAtLeast(ourTolerance)
        } else {
            // This also undoes the 130 % cap when that cap fell below the conventional tolerance.
            tolerance = tolerance.coerceAtLeast(allowedSpeedLimitWithConventionalTolerance)
        }
        return tolerance
    }

    /**
     * Calculates the tolerance factor we are allowed to apply; the farther away we are, the smaller it gets.
     * @param distanceSeconds Distance, that we have to drive until we reach the reference position. Unit: Seconds
     */
    private fun calculateToleranceFactor(distanceSeconds: Double): Double {
        val maxSeconds = 5.0
        val reduceTo: Double = distanceSeconds.coerceAtMost(maxSeconds)
        // Falls linearly from 1 at 0 s to 0 at 5 s or more, e.g. 2 s gives 0.6.
        return 1.0 - reduceTo / maxSeconds
    }

    private fun isRealChange(updatedSpeedLimit: Double): Boolean {
        return speedLimit > 0 && updatedSpeedLimit != speedLimit
    }

    companion object
}
