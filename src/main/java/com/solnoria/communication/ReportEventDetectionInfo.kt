package com.solnoria.communication

import com.solnoria.geospatial.types.poi.PoiType

/**
 * Detection details attached to a report event
 * @param poiUuid [String] - reference to detected poi
 * @param poiType [PoiType] - detected poi's type
 * @param detectionState  [ReportEventDetectionState] state of the detection
 * @param durationInState [Double] how long we have been in the state
 * @param shortestPoiDistance [Double] shortest distance to the poi
 * @param detectionStrategy [ReportEventDetectionStrategy] method for detection
 * @param allowLogging [Boolean] whether logging is allowed
 */
data class ReportEventDetectionInfo(
    val poiUuid: String,
    val poiType: PoiType,
    val detectionState: ReportEventDetectionState,
    val durationInState: Double,
    val shortestPoiDistance: Double,
    val detectionStrategy: ReportEventDetectionStrategy,
    val allowLogging: Boolean
)
