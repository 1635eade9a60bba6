/*
 * Lists the five states a Poi's mutable status field can hold.
 */
package com.solnoria.geospatial.types.poi

enum class PoiStatus {
    ACTIVE,
    DELETED,

    OUT_OF_RANGE,
    PENDING,

    UNKNOWN,
}
