package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * A distance as display text and as a value in metres.
 */
data class Distance(
    @SerializedName("text")
    var text: String?,

    @SerializedName("value")
    var value: Int?
)
