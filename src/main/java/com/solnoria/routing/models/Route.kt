/*
 * Holds one route parsed by Gson from the JSON keys in each @SerializedName, and derives map
 * LatLng endpoints from the first and last legs.
 */
package com.solnoria.routing.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * Both endpoint getters index legs directly, so an empty list throws on access, and a single leg
 * supplies both start and end.
 */
data class Route(
    @SerializedName("bounds")
    var bounds: Bounds,

    @SerializedName("copyrights")
    var copyrights: String?,

    @SerializedName("legs")
    var legs: List<Leg>,

    @SerializedName("overview_polyline")
    var overviewPolyline: OverviewPolyline,

    @SerializedName("summary")
    var summary: String?,

    @SerializedName("warnings")
    var warnings: List<Any>?,

    @SerializedName("waypoint_order")
    var waypointOrder: List<Any>?
) {
    // Helper to get start location
    val startLatLng: LatLng
        get() = LatLng(legs[0].startLocation.lat, legs[0].startLocation.lng)

    // Helper to get end location
    val endLatLng: LatLng
        get() = LatLng(legs[legs.size - 1].endLocation.lat, legs[legs.size - 1].endLocation.lng)
}
