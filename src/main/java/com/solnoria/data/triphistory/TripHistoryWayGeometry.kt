package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

/**
 * @property traversalIndex Global position in the session — 0 for the first way traversed.
 * @property entryAtStart True if the segment was entered at geometry node 0 (way start).
 *   False means entered at the last node (way end).
 * @property isGapFill True when the way was reconstructed from map-matching rather
 *   than live GPS.
 * @property isTopologicallyOrphaned True if this way was not traveled directly AND has no
 *   endpoint node touching a neighbor way.
 * @property isDeadEnd True if both endpoint nodes of this way appear only once across all
 *   geometries.
 * @property isPreviouslyGpsMatched True if this way was traveled in a prior session BEFORE
 *   the current session started.
 * @property gpsUpdateCount Number of GPS points that snapped to this way in the live snap pass.
 */
@Serializable
data class TripHistoryWayGeometry(
    val wayId: String,
    val encodedPolyline: String,
    val speedLimitKmh: Int,
    var countedMeters: Double,
    val fullLengthMeters: Double,
    val traversalIndex: Int = 0,
    val entryAtStart: Boolean? = true,
    val isGapFill: Boolean = false,

    val isTopologicallyOrphaned: Boolean = false,
    var isFalseMapMatch: Boolean = false,
    var isDeadEnd: Boolean = false,
    val isPreviouslyGpsMatched: Boolean = false,
    val gpsUpdateCount: Int = 0,
    val isRetroProjected: Boolean = false,
    val entryConnections: MutableSet<WayConnection> = mutableSetOf(),
    val exitConnections: MutableSet<WayConnection> = mutableSetOf(),
    var isPostTripModified: Boolean = false,
    val isLegEnd: Boolean = false,
)
