/*
 * Holds one parsed step, each property bound by Gson to its @SerializedName key.
 */
package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * Every field except polyline is nullable, so readers must handle absent distance, duration,
 * locations, instructions, maneuver and mode.
 */
data class Step(
    @SerializedName("distance")
    var distance: Distance?,

    @SerializedName("duration")
    var duration: Duration?,

    @SerializedName("end_location")
    var endLocation: EndLocation?,

    @SerializedName("html_instructions")
    var htmlInstructions: String?,

    @SerializedName("maneuver")
    var maneuver: String?,

    @SerializedName("polyline")
    var polyline: Polyline,

    @SerializedName("start_location")
    var startLocation: StartLocation?,

    @SerializedName("travel_mode")
    var travelMode: String?
)
