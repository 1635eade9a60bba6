package com.solnoria

/**
 * Optional way to modify the appearance of the POI during the detection.
 *
 */
class AdditionalDetectionInfo(
    val shouldShowPoiInOppositeSideAsTonedDown: Boolean, private val shouldShowDetection: Boolean
)
