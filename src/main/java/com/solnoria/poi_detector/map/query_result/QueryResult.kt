/*
 * Base for query results: an iterable of T tied to the GPS location that was queried.
 */
package com.solnoria.poi_detector.map.query_result

import com.solnoria.geospatial.types.GpsLocation

abstract class QueryResult<out T>(
    val gpsLocation: GpsLocation,
) : Iterable<T>
