package com.solnoria.routing.models

import com.google.gson.annotations.SerializedName

/**
 * A duration as display text and as a value in seconds.
 */
data class Duration(
    @SerializedName("text")
    var text: String?,

    @SerializedName("value")
    var value: Int?
)
