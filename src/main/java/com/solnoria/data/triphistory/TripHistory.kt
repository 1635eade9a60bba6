/*
 * Holds one trip's record as a mutable data class: distance and speed figures, start and end
 * points, addresses, times and fuel, user and device info, and growing sets and lists such as
 * passed POIs, reports, altitude, waypoints and road types. Every property except id has a
 * default, and clone gives a shallow duplicate.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

/**
 * Passed POIs and reports are kept in sets, so an entry equal to one already present is not added
 * twice.
 */
@Serializable
data class TripHistory(
    val id: String,
    var distance: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var maxSpeed: Double = 0.0,
    var startLocation: TripHistoryPoint = TripHistoryPoint(0.0, 0.0),
    var endLocation: TripHistoryPoint = TripHistoryPoint(0.0, 0.0),
    var startAddress: String = "",
    var endAddress: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    val passedPois: MutableSet<TripHistoryPoiInfo> = mutableSetOf(),
    val reports: MutableSet<TripHistoryReportInfo> = mutableSetOf(),
    var device: TripHistoryDevice? = null,
    var altitude: MutableList<Int> = mutableListOf(),
    var shouldBeIncludedInTotal: Boolean = true,
    var waypoints: MutableList<TripHistoryPoint> = mutableListOf(),
    var startFuel: Double = 0.0,
    var endFuel: Double = 0.0,
    var tripType: TripType = TripType.BUSINESS,
    var tripHistoryUserInfo: TripHistoryUserInfo = TripHistoryUserInfo("appId", "userName", "userId", "phoneModel"),
    var startPlaces: MutableList<String> = mutableListOf(),
    var endPlaces: MutableList<String> = mutableListOf(),
    val deviceSensorData: SensorData = SensorData(),
    val carSensorData: SensorData = SensorData(),
    var roadType: MutableList<TripHistoryRoadType> = mutableListOf()
) : Cloneable {

    /**
     * Object.clone copies fields one by one, so the clone shares the same set, list and sensor
     * data instances with the original; adding a waypoint to one shows up in the other.
     */
    public override fun clone(): TripHistory {
        return super.clone() as TripHistory
    }
}
