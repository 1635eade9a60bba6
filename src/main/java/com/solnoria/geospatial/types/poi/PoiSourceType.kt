/*
 * Lists the four origins a Poi can record in its source field.
 */
package com.solnoria.geospatial.types.poi

enum class PoiSourceType {
    DYNAMIC,
    STATIC,
    TEST,
    LOCAL
}
