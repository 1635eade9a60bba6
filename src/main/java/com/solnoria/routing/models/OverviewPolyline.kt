package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * The whole route's path as an encoded polyline.
 */
data class OverviewPolyline(
    @SerializedName("points")
    var points: String
)
