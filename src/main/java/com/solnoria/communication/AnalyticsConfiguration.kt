/*
 * Serializable analytics settings; the tailback warning detection configuration defaults to null
 * when absent.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
public data class AnalyticsConfiguration(
    val enabled: Boolean,
    val disabledTopics: List<String>,
    val tailbackWarningDetectionConfiguration: TailbackWarningDetectionConfiguration? = null
)
