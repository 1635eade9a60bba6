/*
 * Represents one detected average-speed camera as a PoiDetection, adding the camera's speed limit,
 * the source that produced the match (HEADING or PATH) and optional average-speed information. The
 * constructor always hands the superclass a null way, so the speed limit for this detection comes
 * from the stored value, not from a road segment.
 */
package com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.AverageSpeedCameraInformation

import java.util.Calendar

class AverageSpeedCameraDetection : PoiDetection {
    enum class DetectionSource { HEADING, PATH }

    private val speedLimit: Double
    val detectionSource: DetectionSource

    /**
     * Mutable, unlike the other fields, so average-speed information can be attached or replaced
     * after the detection has been built.
     */
    var averageSpeedInformation: AverageSpeedCameraInformation? = null
        get() = field
        set(value) {
            field = value
        }

    constructor(
        detectionType: DetectionType,
        poi: Poi,
        speedLimit: Double,
        detectionTimestamp: Calendar,
        distanceInMeters: Double,
        distanceInSeconds: Double,
        averageSpeedInformation: AverageSpeedCameraInformation?,
        detectionSource: DetectionSource,
        detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC,
    ) : super(
        detectionType = detectionType,
        poi = poi,
        way = null,
        detectionTimestamp = detectionTimestamp,
        distanceMeters = distanceInMeters,
        distanceSeconds = distanceInSeconds,
        detectionStrategy = detectionStrategy
    ) {
        this.speedLimit = speedLimit
        this.averageSpeedInformation = averageSpeedInformation
        this.detectionSource = detectionSource
    }

    /**
     * Always returns the constructor's speedLimit, so it is never null here despite the nullable
     * type.
     */
    override val speedLimitForPoi: Double? get() {
        return speedLimit
    }
}
