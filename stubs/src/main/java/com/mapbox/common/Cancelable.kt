// Stand-in for Mapbox common's Cancelable (not served): what a subscription returns to end it.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
