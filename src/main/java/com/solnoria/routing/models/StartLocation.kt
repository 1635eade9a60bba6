/*
 * Step keeps its start point in this lat/lng pair, filled by Gson.
 */
package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

data class StartLocation(
    @SerializedName("lat")
    var lat: Double,

    @SerializedName("lng")
    var lng: Double
)
