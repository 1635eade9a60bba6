/*
 * Pairs a survey id with a JTS line path, which LineStringSerializer stores as one string.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable
import org.locationtech.jts.geom.LineString

@Serializable
data class FloatingCarDataSurveyConfig(
    val surveyId: String,
    @Serializable(with = LineStringSerializer::class)
    val path: LineString
)
