/*
 * Derives a capacity class plus ramp and motorway flags from a way-type string, matched
 * case-sensitively against WayType names.
 */
package com.solnoria.geospatial.types.way

object WayTypeHelper {

    data class WayTypeProperties(
        val capacityClass: WayCapacityClass,
        val isRamp: Boolean,
        val isMotorway: Boolean,
    )

    /**
     * Unclassified, Residential and unrecognized strings fall to LOWEST. Any string ending in
     * "Link" is a ramp, and only the exact string "Motorway" sets isMotorway, so "MotorwayLink"
     * gives HIGHEST, ramp true and motorway false.
     */
    fun extractWayTypeProperties(wayType: String): WayTypeProperties {
        val capactityClass = when (wayType) {
            WayType.TertiaryLink.name -> WayCapacityClass.LOW
            WayType.Tertiary.name -> WayCapacityClass.LOW
            WayType.TrunkLink.name -> WayCapacityClass.HIGHEST
            WayType.Motorway.name -> WayCapacityClass.HIGHEST
            WayType.SecondaryLink.name -> WayCapacityClass.MEDIUM
            WayType.Trunk.name -> WayCapacityClass.HIGHEST
            WayType.PrimaryLink.name -> WayCapacityClass.HIGH
            WayType.Secondary.name -> WayCapacityClass.MEDIUM
            WayType.Primary.name -> WayCapacityClass.HIGH
            WayType.MotorwayLink.name -> WayCapacityClass.HIGHEST
            else -> WayCapacityClass.LOWEST
        }

        return WayTypeProperties(
            capacityClass = capactityClass,
            isRamp = wayType.endsWith("Link"),
            isMotorway = wayType == WayType.Motorway.name
        )
    }
}
