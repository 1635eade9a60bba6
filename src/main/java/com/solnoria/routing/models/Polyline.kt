package com.solnoria.routing.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.PolyUtil

/**
 * A step's path as an encoded polyline; pointsList decodes it.
 */
data class Polyline(
    @SerializedName("points")
    var points: String
) {
    val pointsList: List<LatLng>
        get() = PolyUtil.decode(points)
}
