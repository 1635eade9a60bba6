package com.solnoria.map

import android.location.Location

import io.reactivex.rxjava3.functions.Consumer as Predicate2

internal class DarkModeLocationListener(
    private val controller: MapboxMapController,
) : Predicate2<Location> {
    /**
     * Dark mode is set before the light preset for every location.
     */
    override fun accept(location: Location) {
        controller.determineDarkModeFromLocation(location)
        controller.determineLightPresetFromLocation(location)
    }
}
