/*
 * Outcome levels of a detection: none, informational notice or alarm.
 */
package com.solnoria.poi_detector.detector

enum class DetectionType {
    NONE,
    INFO,
    ALARM
}
