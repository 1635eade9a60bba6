/*
 * Relays POI store changes to the map controller. Updated POIs are first narrowed to those the
 * controller deems eligible for display and passed to a batch call whose follow-up redraws the
 * map. Removed POIs go through the same batch call with no follow-up. Clearing a source deletes
 * that source's features.
 */
package com.solnoria.map

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.poi.PoiStoreListener

class MapboxMapControllerPoiStoreListener(
    private val controller: MapboxMapController,
) : PoiStoreListener {
    override fun onPoisUpdated(pois: List<Poi>) {
        val relevantPois = with(controller) { pois.poisEligibleForDisplay() }
        controller.processPoiBatch(relevantPois) { runOnPoisUpdated(controller) }
    }

    override fun onPoisRemoved(pois: List<Poi>) {
        controller.processPoiBatch(pois)
    }

    override fun onPoisCleared(sourceType: PoiSourceType) {
        controller.deleteFeaturesBySourceType(sourceType)
    }

    companion object {
        /**
         * Copies each feature map's values while holding that map's lock, so refreshPoisOnMap
         * works on fixed lists even if the maps change concurrently.
         */
        private fun runOnPoisUpdated(controller: MapboxMapController) {
            val pois =
                synchronized(controller.poiFeatures) {
                    controller.poiFeatures.values.toList()
                }

            val segmentPois =
                synchronized(controller.segmentPoiFeatures) {
                    controller.segmentPoiFeatures.values.toList()
                }

            controller.refreshPoisOnMap(pois, segmentPois)
        }
    }
}
