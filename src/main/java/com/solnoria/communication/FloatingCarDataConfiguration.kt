/*
 * Serializable root object that wraps the list of survey configurations.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class FloatingCarDataConfiguration(
    val surveys: List<FloatingCarDataSurveyConfig>
)
