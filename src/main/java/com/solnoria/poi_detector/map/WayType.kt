/*
 * Names the two motorway way kinds, motorway and motorway link.
 */
package com.solnoria.poi_detector.map

internal enum class WayType {
    Motorway,
    MotorwayLink,
}
