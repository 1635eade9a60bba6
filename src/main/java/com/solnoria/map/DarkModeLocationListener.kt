/*
 * For each location received, asks the controller to settle dark mode first and then the light
 * preset.
 */
package com.solnoria.map

import android.location.Location

import io.reactivex.rxjava3.functions.Consumer

internal class DarkModeLocationListener(
    private val controller: MapboxMapController,
) : Consumer<Location> {
    override fun accept(location: Location) {
        controller.determineDarkModeFromLocation(location)
        controller.determineLightPresetFromLocation(location)
    }
}
