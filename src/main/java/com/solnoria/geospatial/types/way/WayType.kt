/*
 * Lists road classes, each ranked by a private size from Motorway 12 down to TertiaryLink 1.
 */
package com.solnoria.geospatial.types.way

enum class WayType(private val waySize: Int) {
    Motorway(12),
    MotorwayLink(5),
    Trunk(11),
    TrunkLink(4),
    Primary(10),
    PrimaryLink(3),
    Secondary(9),
    SecondaryLink(2),
    Tertiary(8),
    TertiaryLink(1),
    Unclassified(7),
    Residential(6);
}
