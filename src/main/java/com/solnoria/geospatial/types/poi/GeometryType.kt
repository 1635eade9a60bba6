package com.solnoria.geospatial.types.poi

/**
 * Geometry.getCenter returns (0,0) for MULTI_LINE. The other types take their center from the
 * path.
 */
enum class GeometryType {
    /**
     * A single lat/lon coordinate
     */
    POINT,

    /**
     * A list of two or more points describing a non-closed polygon
     */
    LINE,

    /**
     * A line made of several parts
     */
    MULTI_LINE,

    /**
     * A list of three or more points describing a closed polygon.  The first
     * and last point must be the same
     */
    POLYGON,

    /**
     * A center point with a radius
     */
    CIRCLE
}
