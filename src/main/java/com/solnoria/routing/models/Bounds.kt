package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * The box a route lies in, from its "northeast" and "southwest" corners.
 */
data class Bounds(
    @SerializedName("northeast")
    var northeast: Northeast?,

    @SerializedName("southwest")
    var southwest: Southwest?
)
