/*
 * Per-detector settings: enabled flag, alarm and info thresholds, and whether those thresholds are
 * meters or seconds.
 */
package com.solnoria.poi_detector.detector

data class DetectorSettings(
    val isEnabled: Boolean = false,
    val alarmDistance : Int = 0,
    val infoDistance : Int = 0,
    private val distanceUnit : DistanceUnit = DistanceUnit.Seconds,
) {
    enum class DistanceUnit {
        Meters,
        Seconds
    }
    companion object {
    }
}
