/*
 * Reacts to any Features value by having the controller update the POI layer filter on the held
 * map and refresh POIs.
 */
package com.solnoria.map

import com.mapbox.maps.MapboxMap
import com.solnoria.Features

import io.reactivex.rxjava3.functions.Consumer

internal class BareBoneFeaturesListener(
    private val controller: MapboxMapController,
    private val map: MapboxMap,
) : Consumer<Features> {
    override fun accept(features: Features) = controller.updatePoiFilterForPoiLayersAndRefreshPoisOnMap(map)
}
