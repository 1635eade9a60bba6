/*
 * Maps each DetectionType value to its logging-library counterpart; the when has no else branch,
 * so a new value fails compilation until it is mapped.
 */
package com.solnoria.poi_detector.ext

import com.solnoria.logging.DetectionType as UDetectionType
import com.solnoria.poi_detector.detector.DetectionType

val DetectionType.unifiedLogging: UDetectionType
    get() = when (this) {
        DetectionType.NONE -> UDetectionType.None
        DetectionType.INFO -> UDetectionType.Info
        DetectionType.ALARM -> UDetectionType.Alarm
    }
