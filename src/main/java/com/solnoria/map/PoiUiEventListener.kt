/*
 * Applies map side effects for each POI UI event: a toned-down POI when the event asks for it, an
 * icon for line-string POIs, and, in alpha builds with the preference on, emergency-vehicle
 * projection and path drawing.
 */
package com.solnoria.map

import com.solnoria.PoiUiEvent
import com.solnoria.utility.isAlpha

import io.reactivex.rxjava3.functions.Consumer

internal class PoiUiEventListener(
    private val controller: MapboxMapController,
) : Consumer<PoiUiEvent> {
    override fun accept(poiUiEvent: PoiUiEvent) {
        val poi = poiUiEvent.poiDetection?.poi
        if (poi != null) {
            if (poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true) {
                controller.showPoiAsTonedDownOnMap(poi)
            }

            // The icon is added only when the detection is more than one second away; at exactly
            // 1.0 it is skipped.
            if (controller.shouldDisplayAsLineString(poi) && poiUiEvent.poiDetection!!.distanceSeconds > 1.0) {
                controller.showIconForLineStringPoi(poi)
            }

            if (isAlpha() && controller.preferences.showEmergencyVehicleOnMap) {
                controller.createProjectedPredictedEmergencyVehiclePoi(poi)
            }
        }

        // Runs even when the event carries no POI.
        if (isAlpha() && controller.preferences.showEmergencyVehicleOnMap) {
            controller.drawPredictedPathForEmergencyVehicle()
        }
    }
}
