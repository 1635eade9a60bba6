package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * One leg of a route, between two waypoints, with its steps in order.
 */
data class Leg(
    @SerializedName("distance")
    var distance: Distance?,

    @SerializedName("duration")
    var duration: Duration?,

    @SerializedName("start_location")
    var startLocation: StartLocation,

    @SerializedName("end_location")
    var endLocation: EndLocation,

    @SerializedName("steps")
    var steps: List<Step?>?
)
