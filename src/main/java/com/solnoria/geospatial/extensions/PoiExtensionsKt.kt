/*
 * Turns coordinates and POI end points into integer node pairs, and maps POI statuses onto the
 * logging status enum. A POI's start and end nodes come from the first and last path points when
 * its geometry is a line, and otherwise from its own coordinate.
 */
@file:JvmName("PoiExtensionsKt")

package com.solnoria.geospatial.extensions

import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.logging.PoiStatus as LoggingPoiStatus

import kotlin.math.roundToInt

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point

/**
 * Scales by 100000 and rounds, so x = 12.3456789 gives 1234567.89 and then 1234568; coordinates
 * closer than about 0.000005 degrees in both axes share a node.
 */
private val Double.asLossyIntDegrees get() = (this * 100000.0).roundToInt()

val Point.asNode get() = coordinate.asNode

val Coordinate.asNode get() = x.asLossyIntDegrees to y.asLossyIntDegrees

val Poi.startNode: Pair<Int, Int>
    get() =
        when {
            geometry.type == GeometryType.LINE -> geometry.path.first().coordinate
            else -> coordinate
        }.asNode

val Poi.endNode: Pair<Int, Int>
    get() =
        when {
            geometry.type == GeometryType.LINE -> geometry.path.last().coordinate
            else -> coordinate
        }.asNode

val PoiStatus.unifiedLogging: LoggingPoiStatus
    get() =
        when (this) {
            PoiStatus.ACTIVE -> LoggingPoiStatus.Active
            PoiStatus.DELETED -> LoggingPoiStatus.Deleted
            PoiStatus.OUT_OF_RANGE -> LoggingPoiStatus.OutOfRange
            PoiStatus.PENDING -> LoggingPoiStatus.Pending
            PoiStatus.UNKNOWN -> LoggingPoiStatus.Unknown
        }
