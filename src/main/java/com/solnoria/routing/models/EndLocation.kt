package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * End coordinate read from "lat" and "lng"; Route.endLatLng copies it into a LatLng.
 */
data class EndLocation(
    @SerializedName("lat")
    var lat: Double,

    @SerializedName("lng")
    var lng: Double
)
