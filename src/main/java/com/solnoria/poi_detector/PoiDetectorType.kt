/*
 * Keys for detectors registered with the manager, whose map holds at most one detector per
 * constant.
 */
package com.solnoria.poi_detector

enum class PoiDetectorType {
    AccidentDetector,
    SpeedCameraDetector,
    FixedSpeedCameraDetector,
    DangerOnTheRoadDetector,
    RoadworkDetector,
    RoadworkBlockedDetector,
    CarOnShoulderDetector,
    CongestionDetector,
    AverageSpeedCameraDetector,
    TrafficLightCameraDetector,
    SchoolRoadDetector,
    AnimalDetector,
    UnrecognizedDetector,
    HelicopterSpeedCameraDetector,
    SpotCheckDetector,
    DistanceControlCameraDetector,
    SpeedingDetector,
    UpcomingSpeedLimitDetector,
    AdvisorySpeedingDetector
}
