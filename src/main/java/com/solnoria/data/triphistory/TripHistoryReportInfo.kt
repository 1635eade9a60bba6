/*
 * Serializable report holding action and type strings and one trip history point, with speed and
 * time defaulting to zero.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
public data class TripHistoryReportInfo(
    private val reportAction: String,
    val reportType: String,
    val tripHistoryPoint: TripHistoryPoint,
    private var speed: Double = 0.0,
    private var time: Long = 0L,
)
