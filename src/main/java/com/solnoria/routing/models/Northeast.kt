package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * North-east corner of a route's bounds, read from the "lat" and "lng" JSON keys.
 */
data class Northeast(
    @SerializedName("lat")
    var lat: Double,

    @SerializedName("lng")
    var lng: Double
)
