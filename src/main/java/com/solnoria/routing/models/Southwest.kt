/*
 * Gson fills this coordinate pair from the JSON lat and lng keys.
 */
package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

data class Southwest(
    @SerializedName("lat")
    var lat: Double,

    @SerializedName("lng")
    var lng: Double
)
