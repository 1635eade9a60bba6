/*
 * Enumerates the kinds a Poi can take: several camera variants, then hazard and traffic reports,
 * with Unknown first.
 */
package com.solnoria.logging

enum class PoiType {
    Unknown,
    MobileSpeedCamera,
    FixedSpeedCamera,
    AverageSpeedCamera,
    RedLightCamera,
    SpeedAndRedLightCamera,
    HelicopterSpeedCamera,
    DistanceControlCamera,
    Danger,
    SpotCheck,
    CarOnShoulder,
    Accident,
    AnimalNearby,
    SchoolRoad,
    EmergencyVehicle,
    Congestion,
    Roadworks
}
